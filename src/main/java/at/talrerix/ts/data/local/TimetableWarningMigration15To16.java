package at.talrerix.ts.data.local;

final class TimetableWarningMigration15To16 extends P1.b_2 {
    public TimetableWarningMigration15To16() {
        super(15, 16);
    }

    @Override
    public void a(S1.g_2 db) {
        // Existing cards read null, and no rows are rewritten.
        db.q("ALTER TABLE `TicketInfoCard` ADD COLUMN `timetableWarning` TEXT DEFAULT null");
    }
}
