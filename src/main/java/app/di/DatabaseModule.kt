/*
 * Builds the single Room database on top of a file named "database" and exposes each DAO as a
 * getter on that one instance, so every DAO reads and writes the same store. The database must be
 * provided first, since each DAO provider takes it as input. The web response cache is the one
 * provider here that is built from the Context rather than from the database.
 */
package app.di

import android.content.Context
import androidx.room.Room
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
import app.storage.DatabaseMigrations
import cache.WebResponseCache
import at.talrerix.ts.data.local.MainDB

class DatabaseModule {

    /**
     * Only the listed upgrade steps are registered, so Room can upgrade only along chains made of
     * these steps. No destructive fallback is set, so opening an older file with no such chain
     * makes Room fail instead of wiping the data.
     */
    fun provideDatabase(context: Context): MainDB =
        Room.databaseBuilder(context, MainDB::class.java, "database").addMigrations(
            DatabaseMigrations.getMigration1To2(),
            DatabaseMigrations.getMigration4To5(),
            DatabaseMigrations.getMigration6To7(),
            DatabaseMigrations.getMigration8To9(),
            DatabaseMigrations.getMigration11To12(),
            DatabaseMigrations.getMigration20To21()
        )
            .build()

    /**
     * Each DAO provider returns the accessor that MainDB generates, so all DAOs share the
     * database's connection and transactions.
     */
    fun providePritaLiaDao(dataBase: MainDB): PritaLiaDao = dataBase.pritaLiaDao()
    fun provideDisabledUndoDao(dataBase: MainDB): DisabledUndoDao = dataBase.disabledUndoDao()
    fun provideElvaTiaDao(dataBase: MainDB): ElvaTiaDao = dataBase.elvaTiaDao()
    fun provideFavoriteInfoCardDao(dataBase: MainDB): FavoriteInfoCardDao = dataBase.favoriteInfoCardDao()
    fun provideKkmsElvaTiaDao(dataBase: MainDB): KkmsElvaTiaDao = dataBase.kkmsElvaTiaDao()
    fun provideOrderItemDao(dataBase: MainDB): OrderItemDao = dataBase.orderItemDao()
    fun provideTicketInfoCardDao(dataBase: MainDB): TicketInfoCardDao = dataBase.ticketInfoCardDao()
    fun provideDiscountCardWidgetRelationshipDao(dataBase: MainDB): DiscountCardWidgetRelationshipDao = dataBase.discountCardWidgetRelationshipDao()
    fun provideSearchHistoryDao(dataBase: MainDB): SearchHistoryDao = dataBase.searchHistoryDao()
    fun provideUserDiscountCardDao(dataBase: MainDB): UserDiscountCardDao = dataBase.userDiscountCardDao()

    fun provideWebResponseCache(context: Context): WebResponseCache = WebResponseCache(context)

    fun provideWidgetRelationshipDao(dataBase: MainDB): WidgetRelationshipDao = dataBase.widgetRelationshipDao()
}
