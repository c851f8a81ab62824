/*
 * Adds text columns to two tables for the step from version 18 to 19: one to TicketInfoCard and
 * seven to OrderItem. Each new column defaults to null, so existing rows read null in every added
 * column and no data is copied or converted.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CardItemsMigration18To19 extends Migration {
    public CardItemsMigration18To19() {
        super(18, 19);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Save CardItems on the TicketInfoCard
        db.execSQL("ALTER TABLE `TicketInfoCard` ADD COLUMN `cardItems` TEXT DEFAULT null");
        // OrderItem must already exist at version 18, and ALTER TABLE fails on a missing table or
        // on a column name the table already has.
        db.execSQL("ALTER TABLE `OrderItem` ADD COLUMN `cardItems` TEXT DEFAULT null");
        db.execSQL("ALTER TABLE `OrderItem` ADD COLUMN `multiplierInfo` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `OrderItem` ADD COLUMN `payment` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `OrderItem` ADD COLUMN `productDescriptions` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `OrderItem` ADD COLUMN `validityInfo` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `OrderItem` ADD COLUMN `deviceId` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `OrderItem` ADD COLUMN `deviceType` TEXT DEFAULT NULL");

    }
}
