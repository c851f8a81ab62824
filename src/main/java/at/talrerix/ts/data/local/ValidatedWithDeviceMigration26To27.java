/*
 * For 26 to 27, adds a nullable validatedWithDevice integer to TicketInfoCard and leaves it null
 * on tickets already stored.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class ValidatedWithDeviceMigration26To27 extends Migration {
    public ValidatedWithDeviceMigration26To27() {
        super(26, 27);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `TicketInfoCard` ADD COLUMN `validatedWithDevice` INTEGER DEFAULT null");
    }
}
