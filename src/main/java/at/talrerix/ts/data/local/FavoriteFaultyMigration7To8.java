/*
 * Moves from 7 to 8 by adding an isFaulty flag to FavoriteInfoCard and rebuilding TicketInfoCard
 * in the shape declared here. The rebuild creates _new_TicketInfoCard, copies each row by naming
 * its columns, drops the old table and renames the copy, which is the usual SQLite way to change a
 * table beyond what ALTER TABLE allows.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class FavoriteFaultyMigration7To8 extends Migration {
    public FavoriteFaultyMigration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Existing favorites start at 0, because SQLite only accepts a NOT NULL column added by
        // ALTER TABLE when it has a non-null default.
        db.execSQL("ALTER TABLE `FavoriteInfoCard` ADD COLUMN `isFaulty` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_TicketInfoCard` (`id` TEXT NOT NULL, `order` INTEGER NOT NULL, `validityInfo` TEXT, `passengers` TEXT, `customerVias` TEXT, `connection` TEXT, `state` TEXT, `acquisitionInfo` TEXT, `orderItemType` TEXT, `datetimeValidFrom` TEXT, `datetimeValidTo` TEXT, `validTo` TEXT, `deviceId` TEXT, `route` TEXT, `productDescriptions` TEXT, `isInsured` INTEGER NOT NULL, `isPastJourney` INTEGER, `relevantReductions` TEXT, `isAnonymous` INTEGER NOT NULL DEFAULT 0, `sortDate` INTEGER DEFAULT 0, `from_number` INTEGER, `from_name` TEXT, `from_latitude` REAL, `from_longtitude` REAL, `to_number` INTEGER, `to_name` TEXT, `to_latitude` REAL, `to_longtitude` REAL, PRIMARY KEY(`id`))");
        // Every listed column must exist in the old table or the INSERT fails, and id is copied,
        // so rows keep their keys.
        db.execSQL("INSERT INTO `_new_TicketInfoCard` (`id`,`order`,`validityInfo`,`passengers`,`customerVias`,`connection`,`state`,`acquisitionInfo`,`orderItemType`,`datetimeValidFrom`,`datetimeValidTo`,`validTo`,`deviceId`,`route`,`productDescriptions`,`isInsured`,`isPastJourney`,`relevantReductions`,`isAnonymous`,`sortDate`,`from_number`,`from_name`,`from_latitude`,`from_longtitude`,`to_number`,`to_name`,`to_latitude`,`to_longtitude`) SELECT `id`,`order`,`validityInfo`,`passengers`,`customerVias`,`connection`,`state`,`acquisitionInfo`,`orderItemType`,`datetimeValidFrom`,`datetimeValidTo`,`validTo`,`deviceId`,`route`,`productDescriptions`,`isInsured`,`isPastJourney`,`relevantReductions`,`isAnonymous`,`sortDate`,`from_number`,`from_name`,`from_latitude`,`from_longtitude`,`to_number`,`to_name`,`to_latitude`,`to_longtitude` FROM `TicketInfoCard`");
        // The drop has to follow the copy, since it deletes the only other copy of the rows.
        db.execSQL("DROP TABLE `TicketInfoCard`");
        db.execSQL("ALTER TABLE `_new_TicketInfoCard` RENAME TO `TicketInfoCard`");
    }
}
