/*
 * For 14 to 15, adds a required swapDirections integer to SearchHistoryEntry, and the default 0
 * fills existing entries, as SQLite needs for NOT NULL.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class SwapDirectionsMigration14To15 extends Migration {
    public SwapDirectionsMigration14To15() {
        super(14, 15);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `SearchHistoryEntry` ADD COLUMN `swapDirections` INTEGER NOT NULL DEFAULT 0");
    }
}
