/*
 * For 19 to 20, adds nullable sequence and revision integer columns to DiscountCard, and existing
 * cards get null in both.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class DiscountCardSequenceMigration19To20 extends Migration {
    public DiscountCardSequenceMigration19To20() {
        super(19, 20);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `DiscountCard` ADD COLUMN `sequence` INTEGER DEFAULT null");
        db.execSQL("ALTER TABLE `DiscountCard` ADD COLUMN `revision` INTEGER DEFAULT null");
    }
}
