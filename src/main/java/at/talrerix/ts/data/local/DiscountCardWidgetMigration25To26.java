package at.talrerix.ts.data.local;

final class DiscountCardWidgetMigration25To26 extends P1.b_2 {
    public DiscountCardWidgetMigration25To26() {
        super(25, 26);
    }

    @Override
    public void a(S1.g_2 db) {
        // Adding a NOT NULL column needs a default, so existing cards get cardId 0.
        db.q("ALTER TABLE `KkmsDiscountCard` ADD COLUMN `cardId` INTEGER NOT NULL DEFAULT 0");
        db.q("ALTER TABLE `DiscountCard` ADD COLUMN `cardId` INTEGER NOT NULL DEFAULT 0");
        // No foreign key here, so links are not cascaded away.
        db.q("CREATE TABLE IF NOT EXISTS `DiscountCardWidgetRelationship` (`widgetId` INTEGER NOT NULL, `kkmsCardId` INTEGER, `orderPartId` TEXT, PRIMARY KEY(`widgetId`))");
    }
}
