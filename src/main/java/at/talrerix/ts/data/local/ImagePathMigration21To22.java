package at.talrerix.ts.data.local;

final class ImagePathMigration21To22 extends P1.b_2 {
    public ImagePathMigration21To22() {
        super(21, 22);
    }

    @Override
    public void a(S1.g_2 db) {
        // Both path columns start null for existing cards, and no files are written here.
        db.q("ALTER TABLE `KkmsDiscountCard` ADD COLUMN `aztecCodePath` TEXT DEFAULT null");
        db.q("ALTER TABLE `DiscountCard` ADD COLUMN `imageFilePath` TEXT DEFAULT null");
    }
}
