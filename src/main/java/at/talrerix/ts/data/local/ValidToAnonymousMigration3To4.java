package at.talrerix.ts.data.local;

final class ValidToAnonymousMigration3To4 extends P1.b_2 {
    public ValidToAnonymousMigration3To4() {
        super(3, 4);
    }

    @Override
    public void a(S1.g_2 db) {
        db.q("ALTER TABLE `TicketInfoCard` ADD COLUMN `validTo` TEXT DEFAULT NULL");
        // Existing cards get isAnonymous 0, which NOT NULL requires.
        db.q("ALTER TABLE `TicketInfoCard` ADD COLUMN `isAnonymous` INTEGER NOT NULL DEFAULT 0");
    }
}
