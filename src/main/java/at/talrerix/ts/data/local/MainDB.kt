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
import O1.s_2
import P1.a_2

/**
 * Each DAO is an abstract accessor; a concrete subclass of s_2 must supply all eleven.
 */
abstract class MainDB : s_2() {
    abstract val pritaLiaDao: PritaLiaDao
    abstract val disabledUndoDao: DisabledUndoDao
    abstract val discountCardWidgetRelationshipDao: DiscountCardWidgetRelationshipDao
    abstract val elvaTiaDao: ElvaTiaDao
    abstract val favoriteInfoCardDao: FavoriteInfoCardDao
    abstract val kkmsElvaTiaDao: KkmsElvaTiaDao
    abstract val orderItemDao: OrderItemDao
    abstract val searchHistoryDao: SearchHistoryDao
    abstract val ticketInfoCardDao: TicketInfoCardDao
    abstract val userDiscountCardDao: UserDiscountCardDao
    abstract val widgetRelationshipDao: WidgetRelationshipDao

    /**
     * The three migration classes declare no members of their own; everything comes from a_2.
     */
    class MigrationOne : a_2

    class MigrationTwo : a_2

    class MigrationThree : a_2

}
