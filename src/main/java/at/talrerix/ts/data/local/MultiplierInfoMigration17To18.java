package at.talrerix.ts.data.local;

final class MultiplierInfoMigration17To18 extends P1.b_2 {
    public MultiplierInfoMigration17To18() {
        super(17, 18);
    }

    @Override
    public void a(S1.g_2 db) {
        // Each ALTER TABLE adds one column, so each needs its own statement. Existing rows read
        // null.
        db.q("ALTER TABLE `TicketInfoCard` ADD COLUMN `multiplierInfo` TEXT DEFAULT null");
        db.q("ALTER TABLE `TicketInfoCard` ADD COLUMN `entrypoint` TEXT DEFAULT null");
        db.q("ALTER TABLE `TicketInfoCard` ADD COLUMN `lastHafasFetch` TEXT DEFAULT null");
        db.q("ALTER TABLE `DiscountCard` ADD COLUMN `text2speech` TEXT DEFAULT null");
    }
}
