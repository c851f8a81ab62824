/*
 * For 15 to 16, adds a nullable timetableWarning text column to TicketInfoCard, and tickets
 * already stored get null.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class TimetableWarningMigration15To16 extends Migration {
    public TimetableWarningMigration15To16() {
        super(15, 16);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `TicketInfoCard` ADD COLUMN `timetableWarning` TEXT DEFAULT null");
    }
}
