/*
 * Defines Room schema migrations for six version steps, each a lambda that runs raw SQL against
 * the database being upgraded. Where a change goes beyond adding a column, the table is rebuilt: a
 * TMP table is created with the new schema, rows are copied with INSERT … SELECT, the old table is
 * dropped and the TMP one is renamed into its place. Each migration is private and reached through
 * a getter named for its version pair.
 */
package app.storage

import androidx.room.migration.Migration

object DatabaseMigrations {

    /**
     * NOT NULL needs the DEFAULT 0 here, and every existing FavoriteInfoCard row takes that value.
     */
    private val MIGRATION_1_2 = Migration(1, 2) { db ->
        db.run {
            execSQL("ALTER TABLE FavoriteInfoCard ADD COLUMN currentIndex INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Rebuilds SearchHistoryEntry with an extra nullable entrypointId column; the INSERT list
     * leaves it out, so every copied row gets NULL there. The ${"…"} templates just splice in the
     * literal table names.
     */
    private val MIGRATION_4_5 = Migration(4, 5) { db ->
        db.run {
            execSQL(
                "CREATE TABLE IF NOT EXISTS ${"SearchHistoryEntryTMP"} (id TEXT PRIMARY KEY NOT NULL, title TEXT, subtitle TEXT, icon TEXT, backgroundColor TEXT, type TEXT NOT NULL, customerVias TEXT NOT NULL, updateTimeMillis INTEGER NOT NULL, from_number INTEGER, from_name TEXT, from_latitude REAL, from_longtitude REAL, to_number INTEGER, to_name TEXT, to_latitude REAL, to_longtitude REAL, entrypointId TEXT )",
            )
            execSQL(
                """INSERT INTO ${"SearchHistoryEntryTMP"} (id, title, subtitle, icon, backgroundColor, type, customerVias, updateTimeMillis, from_number, from_name, from_latitude, from_longtitude, to_number, to_name, to_latitude, to_longtitude ) SELECT id, title, subtitle, icon, backgroundColor, type, customerVias, updateTimeMillis, from_number, from_name, from_latitude, from_longtitude, to_number, to_name, to_latitude, to_longtitude FROM ${"SearchHistoryEntry"} """,
            )
            // The drop must come after the copy and before the rename, since the rename target
            // must not exist and the rows are read from the old table.
            execSQL("DROP TABLE ${"SearchHistoryEntry"}")
            execSQL("ALTER TABLE ${"SearchHistoryEntryTMP"} RENAME TO ${"SearchHistoryEntry"}")
        }
    }

    private val MIGRATION_6_7 = Migration(6, 7) { db ->
        db.run {
            // IS 1 matches only rows whose flag is 1; rows with a NULL isPastJourney are kept.
            execSQL("DELETE FROM TicketInfoCard WHERE isPastJourney IS 1")
        }
    }

    /**
     * Rebuilds TicketInfoCard with a new sortDate column, left NULL for copied rows. `order` is
     * backquoted because ORDER is an SQL keyword.
     */
    private val MIGRATION_8_9 = Migration(8, 9) { db ->
        db.run {
            execSQL(
                "CREATE TABLE IF NOT EXISTS ${"TicketInfoCardTMP"} (id TEXT PRIMARY KEY NOT NULL, `order` INTEGER NOT NULL, from_number INTEGER, from_name TEXT, from_latitude REAL, from_longtitude REAL, to_number INTEGER, to_name TEXT, to_latitude REAL, to_longtitude REAL, validityInfo TEXT, passengers TEXT, customerVias TEXT, connection TEXT, state TEXT, acquisitionInfo TEXT, orderItemType TEXT, datetimeValidFrom TEXT, datetimeValidTo TEXT, validTo TEXT, deviceId TEXT, route TEXT, productDescriptions TEXT, isInsured INTEGER NOT NULL, isPastJourney INTEGER, relevantReductions TEXT, isAnonymous INTEGER DEFAULT 0 NOT NULL, sortDate TEXT)",
            )
            // IS 0 copies only rows whose flag is exactly 0, so rows flagged 1 or NULL are dropped
            // along with the old table; of three rows flagged 0, 1 and NULL, only the first
            // survives.
            execSQL(
                """INSERT INTO ${"TicketInfoCardTMP"} (id, `order`, from_number, from_name, from_latitude, from_longtitude, to_number, to_name, to_latitude, to_longtitude, validityInfo, passengers, customerVias, connection, state, acquisitionInfo, orderItemType, datetimeValidFrom, datetimeValidTo, validTo, deviceId, route, productDescriptions, isInsured, isPastJourney, relevantReductions, isAnonymous ) SELECT id, `order`, from_number, from_name, from_latitude, from_longtitude, to_number, to_name, to_latitude, to_longtitude, validityInfo, passengers, customerVias, connection, state, acquisitionInfo, orderItemType, datetimeValidFrom, datetimeValidTo, validTo, deviceId, route, productDescriptions, isInsured, isPastJourney, relevantReductions, isAnonymous FROM ${"TicketInfoCard"} WHERE isPastJourney IS 0""",
            )
            execSQL("DROP TABLE ${"TicketInfoCard"}")
            execSQL("ALTER TABLE ${"TicketInfoCardTMP"} RENAME TO ${"TicketInfoCard"}")
        }
    }

    /**
     * Moves discount cards into a new KkmsDiscountCard table and folds the separate
     * AztecCodeForCard table into it.
     */
    private val MIGRATION_11_12 = Migration(11, 12) { db ->
        db.run {
            execSQL("ALTER TABLE DiscountCard ADD COLUMN `order` INTEGER DEFAULT 0 NOT NULL;")
            execSQL("ALTER TABLE DiscountCard ADD COLUMN aztecCode TEXT")
            // Each DiscountCard row gets the aztecCode of the AztecCodeForCard row with the same
            // kkmsCardId, or NULL when none matches; this has to run before the copy below so the
            // code moves with its card.
            execSQL("""UPDATE DiscountCard SET aztecCode = (SELECT aztecCode FROM AztecCodeForCard WHERE DiscountCard.kkmsCardId = AztecCodeForCard.kkmsCardId)""")
            execSQL(
                """CREATE TABLE IF NOT EXISTS KkmsDiscountCard (kkmsCardId INTEGER PRIMARY KEY NOT NULL, `order` INTEGER NOT NULL, cardNumber TEXT, validFrom TEXT, name TEXT, validTo TEXT, person_birthDate TEXT, person_firstName TEXT, person_lastName TEXT, person_titlePrefix TEXT, person_titleSuffix TEXT, cardNavigation TEXT, aztecCode TEXT)"""
            )
            // Every copied card gets `order` 0 from the column default added above.
            execSQL(
                """INSERT INTO ${"KkmsDiscountCard"} (kkmsCardId, `order`, cardNumber, validFrom, validTo, person_birthDate, name, person_firstName, person_lastName, person_titlePrefix, person_titleSuffix, cardNavigation, aztecCode )SELECT kkmsCardId, `order`, cardNumber, validFrom, validTo, person_birthDate, name, person_firstName, person_lastName, person_titlePrefix, person_titleSuffix, cardNavigation, aztecCode FROM DiscountCard"""
            )
            execSQL("DROP TABLE DiscountCard")
            execSQL("DROP TABLE AztecCodeForCard")
        }
    }

    /**
     * Rebuilds OrderItem with NOT NULL list columns and a foreign key that deletes an item when
     * the TicketInfoCard with the same id is deleted.
     */
    private val MIGRATION_20_21 = Migration(20, 21) { db ->
        db.run {
            execSQL("CREATE TABLE IF NOT EXISTS `${"OrderItemTMP"}` (`id` TEXT NOT NULL, `orderId` TEXT NOT NULL, `discountCardLinks` TEXT NOT NULL, `insuranceData` TEXT, `insured` INTEGER NOT NULL, `cancellationText` TEXT, `cancellationPossible` INTEGER NOT NULL, `orderTime` TEXT, `calendarInformation` TEXT, `validFrom` TEXT, `validTo` TEXT, `undoTimespan` INTEGER NOT NULL, `tickets` TEXT NOT NULL, `cardItems` TEXT NOT NULL, `multiplierInfo` TEXT, `payment` TEXT, `productDescriptions` TEXT NOT NULL, `validityInfo` TEXT, `deviceId` TEXT, `deviceType` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `TicketInfoCard`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // COALESCE fills old NULLs so the NOT NULL columns accept them: tickets NULL becomes
            // '[]', and undoTimespan NULL becomes '0', which INTEGER affinity stores as 0. Columns
            // copied without COALESCE, such as orderId, insured and cancellationPossible, must
            // already be non-null or the insert fails.
            execSQL("INSERT INTO ${"OrderItemTMP"} (id, orderId, discountCardLinks, insuranceData, insured, cancellationText, cancellationPossible, orderTime, calendarInformation, validFrom, validTo, undoTimespan, tickets, cardItems, multiplierInfo, payment, productDescriptions, validityInfo, deviceId, deviceType ) SELECT id, orderId, COALESCE(discountCardLinks, '[]') AS discountCardLinks, insuranceData, insured, cancellationText, cancellationPossible, orderTime, calendarInformation, validFrom, validTo, COALESCE(undoTimespan, '0') AS undoTimespan, COALESCE(tickets, '[]') AS tickets, COALESCE(cardItems, '[]') AS cardItems, multiplierInfo, payment, COALESCE(productDescriptions, '[]') AS productDescriptions, validityInfo, deviceId, deviceType FROM ${"OrderItem"} ")
            execSQL("DROP TABLE ${"OrderItem"}")
            execSQL("ALTER TABLE ${"OrderItemTMP"} RENAME TO ${"OrderItem"}")
        }
    }

    /**
     * Each getter returns the single instance held by this object.
     */
    fun getMigration1To2(): Migration = MIGRATION_1_2

    fun getMigration4To5(): Migration = MIGRATION_4_5

    fun getMigration6To7(): Migration = MIGRATION_6_7

    fun getMigration8To9(): Migration = MIGRATION_8_9

    fun getMigration11To12(): Migration = MIGRATION_11_12

    fun getMigration20To21(): Migration = MIGRATION_20_21
}
