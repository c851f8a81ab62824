/*
 * For 24 to 25, creates WidgetRelationship, which maps each widget id to one TicketInfoCard id.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class WidgetRelationshipMigration24To25 extends Migration {
    public WidgetRelationshipMigration24To25() {
        super(24, 25);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // With foreign keys enforced, deleting a ticket card also deletes its widget rows, and an
        // infocardId with no matching card is rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WidgetRelationship` (`widgetId` INTEGER NOT NULL, `infocardId` TEXT NOT NULL, PRIMARY KEY(`widgetId`), FOREIGN KEY(`infocardId`) REFERENCES `TicketInfoCard`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
