/*
 * For 16 to 17, adds a nullable productTypes text column to DiscountCard and leaves it null on
 * cards already stored.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class ProductTypesMigration16To17 extends Migration {
    public ProductTypesMigration16To17() {
        super(16, 17);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `DiscountCard` ADD COLUMN `productTypes` TEXT DEFAULT null");
    }
}
