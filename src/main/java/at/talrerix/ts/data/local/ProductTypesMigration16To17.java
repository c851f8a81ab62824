package at.talrerix.ts.data.local;

final class ProductTypesMigration16To17 extends P1.b_2 {
    public ProductTypesMigration16To17() {
        super(16, 17);
    }

    @Override
    public void a(S1.g_2 db) {
        // Existing discount cards read null for productTypes.
        db.q("ALTER TABLE `DiscountCard` ADD COLUMN `productTypes` TEXT DEFAULT null");
    }
}
