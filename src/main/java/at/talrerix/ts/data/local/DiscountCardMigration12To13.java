package at.talrerix.ts.data.local;

final class DiscountCardMigration12To13 extends P1.b_2 {
    public DiscountCardMigration12To13() {
        super(12, 13);
    }

    @Override
    public void a(S1.g_2 db) {
        // IF NOT EXISTS leaves an existing DiscountCard table as it is, without checking its
        // columns.
        db.q("CREATE TABLE IF NOT EXISTS `DiscountCard` (`orderPartId` TEXT NOT NULL, `cardNumber` TEXT, `name` TEXT, `validFrom` TEXT, `validTo` TEXT, `person` TEXT, `cardNavigation` TEXT, `image` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`orderPartId`))");
    }
}
