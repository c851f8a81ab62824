package at.talrerix.ts.data.local

import app.dao.PritaLiaDao
import app.dao.DisabledUndoDao
import app.dao.DiscountCardWidgetRelationshipDao
import app.dao.ElvaTiaDao
import app.dao.FavoriteInfoCardDao
import app.dao.KkmsElvaTiaDao
import app.dao.OrderItemDao
import app.dao.SearchHistoryDao
import app.dao.TicketInfoCardDao
import app.dao.UserDiscountCardDao
import app.dao.WidgetRelationshipDao
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec

/**
 * Each DAO is an abstract accessor; a concrete subclass of RoomDatabase must supply all eleven.
 */
abstract class MainDB : RoomDatabase() {
    abstract fun pritaLiaDao(): PritaLiaDao
    abstract fun disabledUndoDao(): DisabledUndoDao
    abstract fun discountCardWidgetRelationshipDao(): DiscountCardWidgetRelationshipDao
    abstract fun elvaTiaDao(): ElvaTiaDao
    abstract fun favoriteInfoCardDao(): FavoriteInfoCardDao
    abstract fun kkmsElvaTiaDao(): KkmsElvaTiaDao
    abstract fun orderItemDao(): OrderItemDao
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun ticketInfoCardDao(): TicketInfoCardDao
    abstract fun userDiscountCardDao(): UserDiscountCardDao
    abstract fun widgetRelationshipDao(): WidgetRelationshipDao

    /**
     * The three migration classes declare no members of their own; everything comes from AutoMigrationSpec.
     */
    class MigrationOne : AutoMigrationSpec

    class MigrationTwo : AutoMigrationSpec

    class MigrationThree : AutoMigrationSpec

}
