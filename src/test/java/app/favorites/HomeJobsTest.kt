package app.favorites

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.HafasService
import api.InfoCardsService
import api.KeyCloakService
import api.TravelActionService
import app.config.GsonProvider
import app.di.DatabaseModule
import app.travel.search.TravelActionRepositoryImpl
import at.talrerix.ts.data.local.MainDB
import at.talrerix.ts.data.models.infocards.TsLocation
import at.talrerix.ts.data.remote.error.TsErrorCallAdapterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import stubs.backend.BackEnd

/** The home dashboard's data (J11): favourite connections and marketing actions, on Room and the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backEnd = BackEnd()
    private val user = backEnd.addUser("code-1", "a@b.at", "Anna", "Berger")
    private var token: String? = null
    private val retrofit = Retrofit.Builder()
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
        .addCallAdapterFactory(TsErrorCallAdapterFactory())
        .baseUrl(backEnd.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(token?.let { request.newBuilder().header("AccessToken", it).build() } ?: request)
        }.build())
        .build()
    private val db: MainDB = DatabaseModule().provideDatabase(context)
    private val location = TsLocation(48208174, 16373819)

    init {
        token = runBlocking { retrofit.create(KeyCloakService::class.java).getTokensByCode("code-1")!!.accessToken }
    }

    @After
    fun close() {
        db.close()
        backEnd.close()
    }

    @Test
    fun `home shows the user's favourites with their connections and a deleted one goes`() = runBlocking {
        user.favourites["fav-1"] = "Wien|Linz"
        user.favourites["fav-2"] = "Graz|Wien"
        val favorites = FavoritesRepositoryImpl(retrofit.create(InfoCardsService::class.java), db.favoriteInfoCardDao(),
            retrofit.create(HafasService::class.java))
        favorites.loadFavorites(location)
        val stored = favorites.favoritesFlow.first()
        assertEquals(listOf("fav-1", "fav-2"), stored.map { it.id })
        assertTrue(stored.all { it.connections.orEmpty().size == 3 && !it.isFaulty })
        favorites.deleteFavorite(stored.first())
        assertEquals(listOf("fav-2"), favorites.favoritesFlow.first().map { it.id })
    }

    @Test
    fun `marketing actions come from the back end and an empty cart gives none`() = runBlocking {
        val actions = TravelActionRepositoryImpl(db.searchHistoryDao(), retrofit.create(TravelActionService::class.java))
        assertEquals(emptyList<Any>(), actions.fetchMarketingTravelActions(location))
        user.cartCount = 2
        assertEquals(1, actions.fetchMarketingTravelActions(location).size)
    }
}
