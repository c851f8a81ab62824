/*
 * For 22 to 23, adds nullable ticketPath and aztecCodePath text columns to the PritaLia table, and
 * rows already stored get null in both.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class PritaLiaPathMigration22To23 extends Migration {
    public PritaLiaPathMigration22To23() {
        super(22, 23);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `PritaLia` ADD COLUMN `ticketPath` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `PritaLia` ADD COLUMN `aztecCodePath` TEXT DEFAULT NULL");
    }
}
