/*
 * For 25 to 26, adds a cardId to both discount card tables and creates a table that links a widget
 * id to a card.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class DiscountCardWidgetMigration25To26 extends Migration {
    public DiscountCardWidgetMigration25To26() {
        super(25, 26);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // SQLite only lets ALTER TABLE add a NOT NULL column that has a non-null default, so every
        // existing card gets cardId 0.
        db.execSQL("ALTER TABLE `KkmsDiscountCard` ADD COLUMN `cardId` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `DiscountCard` ADD COLUMN `cardId` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DiscountCardWidgetRelationship` (`widgetId` INTEGER NOT NULL, `kkmsCardId` INTEGER, `orderPartId` TEXT, PRIMARY KEY(`widgetId`))");
    }
}
