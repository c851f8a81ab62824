/*
 * For 23 to 24, creates the UserAddedDiscountCard table, keyed by an integer id. Unlike
 * DiscountCard, it requires cardNumber, sequence, revision and zipCode.
 */
package at.talrerix.ts.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class UserAddedDiscountCardMigration23To24 extends Migration {
    public UserAddedDiscountCardMigration23To24() {
        super(23, 24);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Creates nothing when the table already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserAddedDiscountCard` (`id` INTEGER NOT NULL, `cardNumber` TEXT NOT NULL, `name` TEXT, `validFrom` TEXT, `validTo` TEXT, `person` TEXT, `order` INTEGER NOT NULL, `text2speech` TEXT, `sequence` INTEGER NOT NULL, `revision` INTEGER NOT NULL, `imageFilePath` TEXT, `zipCode` TEXT NOT NULL, PRIMARY KEY(`id`))");
    }
}
