/*
 * Runs the app's Room database on Robolectric's SQLite through its DAOs, opened by the same
 * DatabaseModule builder the app uses, so its migrations and table relations take part. The
 * database is opened when the test instance is built and shut in close(), and the migration test
 * swaps in a reopened instance that close() then shuts instead. Each test writes rows, reads them
 * back through the DAO queries and checks ordering, paging, replacement on a repeated key,
 * trimming, and rows that go when the ticket they belong to is deleted.
 */
package at.talrerix.ts.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.di.DatabaseModule
import at.talrerix.ts.data.local.entities.DiscountCardWidgetRelationship
import at.talrerix.ts.data.local.entities.FavoriteInfoCard
import at.talrerix.ts.data.local.entities.OrderItemEntity
import at.talrerix.ts.data.local.entities.SearchEntryType
import at.talrerix.ts.data.local.entities.SearchHistoryEntity
import at.talrerix.ts.data.local.entities.TicketInfoCardEntity
import at.talrerix.ts.data.local.entities.WidgetRelationship
import at.talrerix.ts.data.local.entities.discountCard.CardNavigation
import at.talrerix.ts.data.local.entities.discountCard.DiscountCardEntity
import at.talrerix.ts.data.local.entities.discountCard.DiscountCardPerson
import at.talrerix.ts.data.models.infocards.OrderState
import at.talrerix.ts.data.models.pritaLia.DisabledUndo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.LocalDateTime

/** The app's Room database on Robolectric's SQLite, one test per DAO family. */
@RunWith(RobolectricTestRunner::class)
class MainDBTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A var so the migration test can put the reopened database here; opening at construction
     * gives every test a ready database before its first line.
     */
    private var db: MainDB = open()

    // The app's own database build: file "database" and its listed migrations.
    private fun open(): MainDB = DatabaseModule().provideDatabase(context)

    /**
     * Closes whatever db holds when the test ends, which is the reopened instance in the migration
     * test.
     */
    @After
    fun close() = db.close()

    /**
     * Only id, past flag and sort date vary between tickets; the state is always ACTIVE and the
     * other fields keep their defaults.
     */
    private fun ticket(id: String, past: Boolean, sortDate: LocalDateTime) =
        TicketInfoCardEntity(id = id, state = OrderState.ACTIVE, isPastJourney = past, sortDate = sortDate)

    @Test
    fun `tickets come back by category, in date order, and insertOrUpdate overwrites`() = runBlocking {
        // Two upcoming tickets (soon at day, late at day+2) and two past ones (recent at day-1,
        // old at day-9).
        val dao = db.ticketInfoCardDao()
        val day = LocalDateTime.of(2026, 3, 1, 8, 0)
        dao.insertAll(listOf(ticket("late", false, day.plusDays(2)), ticket("soon", false, day),
            ticket("old", true, day.minusDays(9)), ticket("recent", true, day.minusDays(1))))
        // Only upcoming tickets come out here, earliest first: soon before late.
        assertEquals(listOf("soon", "late"), dao.observeAll(10).first().map { it.id })
        // Past tickets come newest first: recent (day-1) before old (day-9).
        assertEquals(listOf("recent", "old"), dao.getPastPage(0, 10).map { it.id })
        // With a limit of 10, a first argument of 1 skips one row, leaving only old, so it acts as
        // a row offset.
        assertEquals(listOf("old"), dao.getPastPage(1, 10).map { it.id })
        assertEquals(2, dao.countByPastJourney(true))
        // Same id, so the row is replaced: soon becomes past and drops out of the upcoming page
        // below.
        dao.insertOrUpdate(ticket("soon", true, day))
        assertEquals(true, dao.getById("soon")!!.isPastJourney)
        assertEquals(listOf("late"), dao.getPage(0, 10).map { it.id })
    }

    /**
     * Only the id and the second argument, the sort order, vary between favourites.
     */
    private fun favorite(id: String, order: Int) = FavoriteInfoCard(id, order, null, null, null, null, null,
        null, null, 0, null, null, "TIMETABLE", null, 0, false)

    @Test
    fun `favourites follow their order when moved and vanish when deleted`() = runBlocking {
        val dao = db.favoriteInfoCardDao()
        dao.clearAllAndInsert(listOf(favorite("a", 0), favorite("b", 1), favorite("c", 2)))
        // Moving a to order 3 puts it after b (1) and c (2).
        dao.insertOrUpdate(favorite("a", 3))
        assertEquals(listOf("b", "c", "a"), dao.getAll().first().map { it.id })
        dao.deleteById("c")
        // The test expects an empty list to leave the stored favourites, so b and a remain.
        dao.clearAllAndInsert(emptyList())
        assertEquals(listOf("b", "a"), dao.getAll().first().map { it.id })
    }

    @Test
    fun `search history keeps the ten newest entries`() = runBlocking {
        val dao = db.searchHistoryDao()
        // Timestamps grow with i (1000 to 12000 ms), so s12 is newest and trimming to ten drops s1
        // and s2.
        for (i in 1..12) {
            dao.insertOrUpdate(SearchHistoryEntity("s$i", null, null, null, null, SearchEntryType.TIMETABLE,
                null, null, emptyList(), i * 1000L, null))
        }
        // an update of a stored entry neither adds a row nor trims
        dao.insertOrUpdate(SearchHistoryEntity("s12", null, null, null, null, SearchEntryType.SHOP_ENTRY,
            null, null, emptyList(), 12000L, null, true))
        // The limit of 20 is above ten, so the ten rows seen come from trimming, not from the
        // query limit.
        val recent = dao.observeRecent(20).first()
        assertEquals((12 downTo 3).map { "s$it" }, recent.map { it.id })
        // The stored s12 was replaced in place, so the newest entry now has the updated type.
        assertEquals(SearchEntryType.SHOP_ENTRY, recent.first().type)
    }

    @Test
    fun `a discount card widget finds its card, and a ticket widget loses its card with the ticket`() = runBlocking {
        val person = DiscountCardPerson(LocalDate.of(1990, 5, 17), "Eva", "Muster")
        val card = DiscountCardEntity("part-1", "123", "Card", LocalDate.of(2026, 1, 1), LocalDate.of(2026, 12, 31),
            person, CardNavigation.DISCOUNT_CARD, null, null, 0, null, null, null, null, 7)
        db.elvaTiaDao().insertOrUpdate(card)
        // Same orderPartId, so the second write replaces the first and the card is read back
        // renamed.
        db.elvaTiaDao().insertOrUpdate(card.copy(name = "Renamed"))
        db.discountCardWidgetRelationshipDao().insert(DiscountCardWidgetRelationship(42, null, "part-1"))
        // The widget's relation gives the orderPartId, which then finds the renamed card.
        val relation = db.discountCardWidgetRelationshipDao().observeByWidgetId(42)!!.first()!!
        assertEquals(card.copy(name = "Renamed"), db.elvaTiaDao().getByOrderPartId(relation.orderPartId))

        db.ticketInfoCardDao().insert(ticket("t1", false, LocalDateTime.of(2026, 3, 1, 8, 0)))
        db.widgetRelationshipDao().insert(WidgetRelationship(5, "t1"))
        assertEquals("t1", db.widgetRelationshipDao().observeIdByWidgetId(5)!!.first())
        // The test expects deleting the ticket to remove widget 5's relation row with it.
        db.ticketInfoCardDao().deleteById("t1")
        assertNull(db.widgetRelationshipDao().getByWidgetId(5))
    }

    @Test
    fun `an order item is read back with its undo disabled, and both go with the ticket`() = runBlocking {
        // The ticket is stored first, since the order item and the undo entry are tied to op-1 and
        // deleting it must take both away.
        db.ticketInfoCardDao().insert(ticket("op-1", false, LocalDateTime.of(2026, 3, 1, 8, 0)))
        val item = OrderItemEntity("op-1", "order-9", emptyList(), null, true, null, false,
            LocalDateTime.of(2026, 2, 1, 10, 30), null, null, null, 300L, emptyList(), emptyList(), null, null,
            emptyList(), null, "device", null)
        db.orderItemDao().insert(item)
        db.disabledUndoDao().insert(DisabledUndo(0, "op-1"))
        // Equality with the written item checks that every field, including lists and the
        // LocalDateTime, survives storage.
        assertEquals(item, db.orderItemDao().getById("op-1"))
        assertEquals(listOf(item), db.orderItemDao().getByOrderId("order-9"))
        assertTrue(db.disabledUndoDao().existsByOrderPartId("op-1"))
        db.ticketInfoCardDao().deleteById("op-1")
        assertNull(db.orderItemDao().getById("op-1"))
        assertFalse(db.disabledUndoDao().existsByOrderPartId("op-1"))
    }

    @Test
    fun `migration 26 to 27 adds validatedWithDevice and keeps the stored tickets`() = runBlocking {
        db.ticketInfoCardDao().insert(ticket("kept", false, LocalDateTime.of(2026, 3, 1, 8, 0)))
        // Room checks the stored version only when it opens, so the file is closed before being
        // rewritten and reopened.
        db.close()
        // turn the file back into a version 26 database
        SQLiteDatabase.openDatabase(context.getDatabasePath("database").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("ALTER TABLE TicketInfoCard DROP COLUMN validatedWithDevice")
            // Setting the version to 26 makes the next open run the 26 to 27 migration.
            it.version = 26
        }
        db = open()
        // An update only finds the row if kept survived the migration; reading true back shows the
        // re-added column stores values.
        db.ticketInfoCardDao().update(ticket("kept", false, LocalDateTime.of(2026, 3, 1, 8, 0)).copy(validatedWithDevice = true))
        assertEquals(true, db.ticketInfoCardDao().findById("kept")!!.validatedWithDevice)
        assertEquals(27, db.openHelper.readableDatabase.version)
    }
}
