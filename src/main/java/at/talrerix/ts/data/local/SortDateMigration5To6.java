package at.talrerix.ts.data.local;

final class SortDateMigration5To6 extends P1.b_2 {
    public SortDateMigration5To6() {
        super(5, 6);
    }

    @Override
    public void a(S1.g_2 db) {
        // INTEGER with default 0 here. The 10 to 11 rebuild redeclares it as TEXT.
        db.q("ALTER TABLE `TicketInfoCard` ADD COLUMN `sortDate` INTEGER DEFAULT 0");
    }
}
