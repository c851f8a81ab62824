package at.talrerix.ts.data.local;

final class WidgetRelationshipMigration24To25 extends P1.b_2 {
    public WidgetRelationshipMigration24To25() {
        super(24, 25);
    }

    @Override
    public void a(S1.g_2 db) {
        // Deleting a TicketInfoCard row cascades to its widget links when foreign keys are
        // enforced.
        db.q("CREATE TABLE IF NOT EXISTS `WidgetRelationship` (`widgetId` INTEGER NOT NULL, `infocardId` TEXT NOT NULL, PRIMARY KEY(`widgetId`), FOREIGN KEY(`infocardId`) REFERENCES `TicketInfoCard`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
