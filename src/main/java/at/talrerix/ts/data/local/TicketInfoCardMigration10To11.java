/*
 * For 10 to 11, rebuilds TicketInfoCard with the column list given here and copies every row over,
 * then runs the post-migrate hook of a spec declared in MainDB. The from_ and to_ columns created
 * by the 7 to 8 rebuild are left out, so their data is dropped, and sortDate becomes TEXT.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class TicketInfoCardMigration10To11 extends Migration {
    private final AutoMigrationSpec delegate = new MainDB.MigrationOne();
    public TicketInfoCardMigration10To11() {
        super(10, 11);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // sortDate now has TEXT affinity, so SQLite stores the copied integers as text: a sortDate
        // of 0 from the 5 to 6 default comes across as '0'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_TicketInfoCard` (`id` TEXT NOT NULL, `order` INTEGER NOT NULL, `validityInfo` TEXT, `passengers` TEXT, `customerVias` TEXT, `connection` TEXT, `state` TEXT, `acquisitionInfo` TEXT, `orderItemType` TEXT, `datetimeValidFrom` TEXT, `datetimeValidTo` TEXT, `validTo` TEXT, `deviceId` TEXT, `route` TEXT, `productDescriptions` TEXT, `isInsured` INTEGER NOT NULL, `isPastJourney` INTEGER, `relevantReductions` TEXT, `isAnonymous` INTEGER NOT NULL DEFAULT 0, `sortDate` TEXT, `reducedScope` TEXT DEFAULT null, PRIMARY KEY(`id`))");
        db.execSQL("INSERT INTO `_new_TicketInfoCard` (`id`,`order`,`validityInfo`,`passengers`,`customerVias`,`connection`,`state`,`acquisitionInfo`,`orderItemType`,`datetimeValidFrom`,`datetimeValidTo`,`validTo`,`deviceId`,`route`,`productDescriptions`,`isInsured`,`isPastJourney`,`relevantReductions`,`isAnonymous`,`sortDate`,`reducedScope`) SELECT `id`,`order`,`validityInfo`,`passengers`,`customerVias`,`connection`,`state`,`acquisitionInfo`,`orderItemType`,`datetimeValidFrom`,`datetimeValidTo`,`validTo`,`deviceId`,`route`,`productDescriptions`,`isInsured`,`isPastJourney`,`relevantReductions`,`isAnonymous`,`sortDate`,`reducedScope` FROM `TicketInfoCard`");
        db.execSQL("DROP TABLE `TicketInfoCard`");
        db.execSQL("ALTER TABLE `_new_TicketInfoCard` RENAME TO `TicketInfoCard`");
        // Runs only after the rename, so the hook sees the final TicketInfoCard table.
        delegate.onPostMigrate(db);
    }
}
