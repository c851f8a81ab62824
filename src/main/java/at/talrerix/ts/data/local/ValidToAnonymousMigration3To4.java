/*
 * For 3 to 4, adds a nullable validTo text column and a required isAnonymous flag to
 * TicketInfoCard, and existing tickets get null and 0.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class ValidToAnonymousMigration3To4 extends Migration {
    public ValidToAnonymousMigration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `TicketInfoCard` ADD COLUMN `validTo` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `TicketInfoCard` ADD COLUMN `isAnonymous` INTEGER NOT NULL DEFAULT 0");
    }
}
