/*
 * For 13 to 14, rebuilds TicketInfoCard without its order column, using the same create, copy,
 * drop and rename steps, then runs the post-migrate hook of another spec declared in MainDB. The
 * remaining columns match the 10 to 11 shape exactly, and rows keep their ids.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class TicketInfoCardMigration13To14 extends Migration {
    private final AutoMigrationSpec delegate = new MainDB.MigrationTwo();
    public TicketInfoCardMigration13To14() {
        super(13, 14);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_TicketInfoCard` (`id` TEXT NOT NULL, `validityInfo` TEXT, `passengers` TEXT, `customerVias` TEXT, `connection` TEXT, `state` TEXT, `acquisitionInfo` TEXT, `orderItemType` TEXT, `datetimeValidFrom` TEXT, `datetimeValidTo` TEXT, `validTo` TEXT, `deviceId` TEXT, `route` TEXT, `productDescriptions` TEXT, `isInsured` INTEGER NOT NULL, `isPastJourney` INTEGER, `relevantReductions` TEXT, `isAnonymous` INTEGER NOT NULL DEFAULT 0, `sortDate` TEXT, `reducedScope` TEXT DEFAULT null, PRIMARY KEY(`id`))");
        // The order column is named on neither side, so its values are discarded, and every column
        // that is listed must exist at version 13 or the INSERT fails.
        db.execSQL("INSERT INTO `_new_TicketInfoCard` (`id`,`validityInfo`,`passengers`,`customerVias`,`connection`,`state`,`acquisitionInfo`,`orderItemType`,`datetimeValidFrom`,`datetimeValidTo`,`validTo`,`deviceId`,`route`,`productDescriptions`,`isInsured`,`isPastJourney`,`relevantReductions`,`isAnonymous`,`sortDate`,`reducedScope`) SELECT `id`,`validityInfo`,`passengers`,`customerVias`,`connection`,`state`,`acquisitionInfo`,`orderItemType`,`datetimeValidFrom`,`datetimeValidTo`,`validTo`,`deviceId`,`route`,`productDescriptions`,`isInsured`,`isPastJourney`,`relevantReductions`,`isAnonymous`,`sortDate`,`reducedScope` FROM `TicketInfoCard`");
        // Dropping before the rename frees the TicketInfoCard name for the copy.
        db.execSQL("DROP TABLE `TicketInfoCard`");
        db.execSQL("ALTER TABLE `_new_TicketInfoCard` RENAME TO `TicketInfoCard`");
        delegate.onPostMigrate(db);
    }
}
