package at.talrerix.ts.data.local;

final class ReducedScopeMigration9To10 extends P1.b_2 {
    public ReducedScopeMigration9To10() {
        super(9, 10);
    }

    @Override
    public void a(S1.g_2 db) {
        // Existing cards read null. The 10 to 11 rebuild keeps this default.
        db.q("ALTER TABLE `TicketInfoCard` ADD COLUMN `reducedScope` TEXT DEFAULT null");
    }
}
