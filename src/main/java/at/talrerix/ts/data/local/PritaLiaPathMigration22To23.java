package at.talrerix.ts.data.local;

final class PritaLiaPathMigration22To23 extends P1.b_2 {
    public PritaLiaPathMigration22To23() {
        super(22, 23);
    }

    @Override
    public void a(S1.g_2 db) {
        // Existing device tickets start with both paths null.
        db.q("ALTER TABLE `PritaLia` ADD COLUMN `ticketPath` TEXT DEFAULT NULL");
        db.q("ALTER TABLE `PritaLia` ADD COLUMN `aztecCodePath` TEXT DEFAULT NULL");
    }
}
