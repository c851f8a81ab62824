package at.talrerix.ts.data.local;

final class UserAddedDiscountCardMigration23To24 extends P1.b_2 {
    public UserAddedDiscountCardMigration23To24() {
        super(23, 24);
    }

    @Override
    public void a(S1.g_2 db) {
        // Unlike in DiscountCard, sequence, revision and zipCode are NOT NULL with no default, so
        // every insert must supply them.
        db.q("CREATE TABLE IF NOT EXISTS `UserAddedDiscountCard` (`id` INTEGER NOT NULL, `cardNumber` TEXT NOT NULL, `name` TEXT, `validFrom` TEXT, `validTo` TEXT, `person` TEXT, `order` INTEGER NOT NULL, `text2speech` TEXT, `sequence` INTEGER NOT NULL, `revision` INTEGER NOT NULL, `imageFilePath` TEXT, `zipCode` TEXT NOT NULL, PRIMARY KEY(`id`))");
    }
}
