/*
 * For 2 to 3, drops TravelAction and creates SearchHistoryEntry with every column required. It
 * then runs the post-migrate hook of a spec declared in MainDB.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class SearchHistoryEntryMigration2To3 extends Migration {
    /**
     * A spec is created with each instance, and only its onPostMigrate is used, after the schema
     * changes.
     */
    private final AutoMigrationSpec delegate = new MainDB.MigrationThree();

    public SearchHistoryEntryMigration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Removes the table along with its rows, and without IF EXISTS the step fails when
        // TravelAction is absent.
        db.execSQL("DROP TABLE `TravelAction`");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryEntry` (`id` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `icon` TEXT, `backgroundColor` TEXT, `type` TEXT NOT NULL, `customerVias` TEXT NOT NULL, `updateTimeMillis` INTEGER NOT NULL, `from_number` INTEGER NOT NULL, `from_name` TEXT NOT NULL, `from_latitude` REAL NOT NULL, `from_longtitude` REAL NOT NULL, `to_number` INTEGER NOT NULL, `to_name` TEXT NOT NULL, `to_latitude` REAL NOT NULL, `to_longtitude` REAL NOT NULL, PRIMARY KEY(`id`))");
        delegate.onPostMigrate(db);
    }
}
