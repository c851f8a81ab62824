/*
 * For 5 to 6, adds an integer sortDate to TicketInfoCard; existing tickets and any insert that
 * omits it get 0.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class SortDateMigration5To6 extends Migration {
    public SortDateMigration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `TicketInfoCard` ADD COLUMN `sortDate` INTEGER DEFAULT 0");
    }
}
