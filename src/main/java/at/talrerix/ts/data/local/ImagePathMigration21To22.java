/*
 * For 21 to 22, adds a nullable aztecCodePath to KkmsDiscountCard and an imageFilePath to
 * DiscountCard, and existing rows get null in both.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class ImagePathMigration21To22 extends Migration {
    public ImagePathMigration21To22() {
        super(21, 22);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `KkmsDiscountCard` ADD COLUMN `aztecCodePath` TEXT DEFAULT null");
        db.execSQL("ALTER TABLE `DiscountCard` ADD COLUMN `imageFilePath` TEXT DEFAULT null");
    }
}
