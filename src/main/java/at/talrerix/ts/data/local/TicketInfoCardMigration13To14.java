package at.talrerix.ts.data.local;

final class TicketInfoCardMigration13To14 extends P1.b_2 {
    private final P1.a_2 delegate = new MainDB.MigrationTwo();
    public TicketInfoCardMigration13To14() {
        super(13, 14);
    }

    @Override
    public void a(S1.g_2 db) {
        // The rebuilt table has no `order` column, so those values are dropped and not copied.
        db.q("CREATE TABLE IF NOT EXISTS `_new_TicketInfoCard` (`id` TEXT NOT NULL, `validityInfo` TEXT, `passengers` TEXT, `customerVias` TEXT, `connection` TEXT, `state` TEXT, `acquisitionInfo` TEXT, `orderItemType` TEXT, `datetimeValidFrom` TEXT, `datetimeValidTo` TEXT, `validTo` TEXT, `deviceId` TEXT, `route` TEXT, `productDescriptions` TEXT, `isInsured` INTEGER NOT NULL, `isPastJourney` INTEGER, `relevantReductions` TEXT, `isAnonymous` INTEGER NOT NULL DEFAULT 0, `sortDate` TEXT, `reducedScope` TEXT DEFAULT null, PRIMARY KEY(`id`))");
        // Both column lists must match in count and order, now without `order`.
        db.q("INSERT INTO `_new_TicketInfoCard` (`id`,`validityInfo`,`passengers`,`customerVias`,`connection`,`state`,`acquisitionInfo`,`orderItemType`,`datetimeValidFrom`,`datetimeValidTo`,`validTo`,`deviceId`,`route`,`productDescriptions`,`isInsured`,`isPastJourney`,`relevantReductions`,`isAnonymous`,`sortDate`,`reducedScope`) SELECT `id`,`validityInfo`,`passengers`,`customerVias`,`connection`,`state`,`acquisitionInfo`,`orderItemType`,`datetimeValidFrom`,`datetimeValidTo`,`validTo`,`deviceId`,`route`,`productDescriptions`,`isInsured`,`isPastJourney`,`relevantReductions`,`isAnonymous`,`sortDate`,`reducedScope` FROM `TicketInfoCard`");
        db.q("DROP TABLE `TicketInfoCard`");
        db.q("ALTER TABLE `_new_TicketInfoCard` RENAME TO `TicketInfoCard`");
        // The delegate runs only after the rename, on the new layout.
        delegate.a(db);
    }
}
