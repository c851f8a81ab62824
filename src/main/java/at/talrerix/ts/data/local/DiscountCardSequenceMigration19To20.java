package at.talrerix.ts.data.local;

final class DiscountCardSequenceMigration19To20 extends P1.b_2 {
    public DiscountCardSequenceMigration19To20() {
        super(19, 20);
    }

    @Override
    public void a(S1.g_2 db) {
        // Both are nullable with null defaults, so existing cards have no sequence or revision.
        db.q("ALTER TABLE `DiscountCard` ADD COLUMN `sequence` INTEGER DEFAULT null");
        db.q("ALTER TABLE `DiscountCard` ADD COLUMN `revision` INTEGER DEFAULT null");
    }
}
