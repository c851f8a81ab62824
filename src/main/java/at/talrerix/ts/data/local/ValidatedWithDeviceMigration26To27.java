package at.talrerix.ts.data.local;

final class ValidatedWithDeviceMigration26To27 extends P1.b_2 {
    public ValidatedWithDeviceMigration26To27() {
        super(26, 27);
    }

    @Override
    public void a(S1.g_2 db) {
        // Existing cards read null here, not 0.
        db.q("ALTER TABLE `TicketInfoCard` ADD COLUMN `validatedWithDevice` INTEGER DEFAULT null");
    }
}
