package at.talrerix.ts.data.local;

final class SwapDirectionsMigration14To15 extends P1.b_2 {
    public SwapDirectionsMigration14To15() {
        super(14, 15);
    }

    @Override
    public void a(S1.g_2 db) {
        // Existing history entries get 0, which NOT NULL requires.
        db.q("ALTER TABLE `SearchHistoryEntry` ADD COLUMN `swapDirections` INTEGER NOT NULL DEFAULT 0");
    }
}
