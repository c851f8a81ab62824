/*
 * Creates the DiscountCard table for the step from version 12 to 13, keyed by orderPartId so each
 * order part has at most one card row.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class DiscountCardMigration12To13 extends Migration {
    public DiscountCardMigration12To13() {
        super(12, 13);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing DiscountCard table untouched, whatever its columns are.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DiscountCard` (`orderPartId` TEXT NOT NULL, `cardNumber` TEXT, `name` TEXT, `validFrom` TEXT, `validTo` TEXT, `person` TEXT, `cardNavigation` TEXT, `image` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`orderPartId`))");
    }
}
