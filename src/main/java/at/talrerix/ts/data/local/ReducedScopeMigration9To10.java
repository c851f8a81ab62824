/*
 * For 9 to 10, adds a nullable reducedScope text column to TicketInfoCard, which the 10 to 11
 * rebuild later copies across; existing tickets get null.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class ReducedScopeMigration9To10 extends Migration {
    public ReducedScopeMigration9To10() {
        super(9, 10);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `TicketInfoCard` ADD COLUMN `reducedScope` TEXT DEFAULT null");
    }
}
