package at.talrerix.ts.data.local;

final class CardItemsMigration18To19 extends P1.b_2 {
    public CardItemsMigration18To19() {
        super(18, 19);
    }

    @Override
    public void a(S1.g_2 db) {
        // Save CardItems on the TicketInfoCard
        db.q("ALTER TABLE `TicketInfoCard` ADD COLUMN `cardItems` TEXT DEFAULT null");
        // OrderItem gets nullable columns like the card's. `DEFAULT NULL` and `DEFAULT null` are
        // the same, so existing rows read null for each.
        db.q("ALTER TABLE `OrderItem` ADD COLUMN `cardItems` TEXT DEFAULT null");
        db.q("ALTER TABLE `OrderItem` ADD COLUMN `multiplierInfo` TEXT DEFAULT NULL");
        db.q("ALTER TABLE `OrderItem` ADD COLUMN `payment` TEXT DEFAULT NULL");
        db.q("ALTER TABLE `OrderItem` ADD COLUMN `productDescriptions` TEXT DEFAULT NULL");
        db.q("ALTER TABLE `OrderItem` ADD COLUMN `validityInfo` TEXT DEFAULT NULL");
        db.q("ALTER TABLE `OrderItem` ADD COLUMN `deviceId` TEXT DEFAULT NULL");
        db.q("ALTER TABLE `OrderItem` ADD COLUMN `deviceType` TEXT DEFAULT NULL");

    }
}
