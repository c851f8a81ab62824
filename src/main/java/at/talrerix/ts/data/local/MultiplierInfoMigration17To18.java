/*
 * For 17 to 18, adds three nullable text columns to TicketInfoCard and a text2speech column to
 * DiscountCard. Nothing is filled in, so every existing row reads null in each of the four.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class MultiplierInfoMigration17To18 extends Migration {
    public MultiplierInfoMigration17To18() {
        super(17, 18);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `TicketInfoCard` ADD COLUMN `multiplierInfo` TEXT DEFAULT null");
        db.execSQL("ALTER TABLE `TicketInfoCard` ADD COLUMN `entrypoint` TEXT DEFAULT null");
        db.execSQL("ALTER TABLE `TicketInfoCard` ADD COLUMN `lastHafasFetch` TEXT DEFAULT null");
        db.execSQL("ALTER TABLE `DiscountCard` ADD COLUMN `text2speech` TEXT DEFAULT null");
    }
}
