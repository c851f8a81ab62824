/*
 * Builds the ticket shop's web page URLs. On construction it reads shared preferences through a
 * Hilt entry point and picks the host: a stored debug URL with a slash added, or else the stage's
 * ticket shop host. It then appends the current language code to form the base. Each property or
 * function appends one SubUrl path and any query parameters to that base. Host and language are
 * fixed when the object is built, so a later change needs a new instance.
 */
package at.talrerix.ts.data.models

import android.content.Context
import app.config.AppLanguage
import prefs.SharedPrefs
import dagger.hilt.android.EntryPointAccessors
import logging.AppLogger
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

class TicketShopUrl(private val context: Context) {
    /**
     * The preferences are resolved through the application's singleton component because this
     * class is built with a Context rather than injected. These fields must stay above the ones
     * that read them, since Kotlin runs initializers in order.
     */
    private val sharedPreferences = getEntryPoint().sharedPreferences
    private val stage = getEntryPoint().sharedPreferences.stage

    // Debug override for the web view url, empty if none is stored
    private val storedDebugUrlForWebView = sharedPreferences.debugUrl ?: ""
    /**
     * A stored debug URL "X" gives the host "X/". A missing or empty value falls back to the stage
     * host.
     */
    val host = if(storedDebugUrlForWebView.isEmpty()) stage.ticketShopHost else "$storedDebugUrlForWebView/"
    /**
     * The language code is read once here. With code "en" and host "H/", the base is "H/en", so
     * ticketUrl yields "H/en/ticket".
     */
    private val baseUrl = "$host${AppLanguage.getLanguageCode()}"

    private fun getEntryPoint(): TicketShopUrlEntryPoint {
        return EntryPointAccessors.fromApplication(
            context,
            TicketShopUrlEntryPoint::class.java
        )
    }

    val accountSettingsUrl: String get() {
        return "$baseUrl${SubUrl.ACCOUNT.subUrl}?submenu=accountSettings"
    }

    val ticketTabUrl: String get() {
        return "$baseUrl${SubUrl.TICKET.subUrl}?tabIndex=2"
    }

    fun getCancellationUrl(orderPartId: String): String {
        return "$baseUrl${SubUrl.CANCELLATION.subUrl}/$orderPartId"
    }

    fun getTariffsUrl(orderPartId: String): String {
        return "$baseUrl${SubUrl.TARIFFS.subUrl}?orderpartIds=$orderPartId"
    }

    val ticketUrl: String get() {
        return "$baseUrl${SubUrl.TICKET.subUrl}"
    }

    val couponsUrl: String get() {
        return "$baseUrl${SubUrl.COUPONS.subUrl}"
    }

    val discountsUrl: String get() {
        return "$baseUrl${SubUrl.DISCOUNTS.subUrl}"
    }

    fun getOfferInfocardUrl(infocardId: String): String {
        return "$baseUrl${SubUrl.OFFER_INFOCARD.subUrl}?infocardId=$infocardId"
    }

    fun getInfocardUrl(infocardId: String): String {
        return "$baseUrl${SubUrl.INFOCARD.subUrl}?infocardId=$infocardId"
    }

    fun getJourneyUrl(orderItemId: String): String {
        return "$baseUrl${SubUrl.JOURNEY.subUrl}?orderitemId=$orderItemId"
    }

    val customerPermissionsUrl: String get() {
        return "$baseUrl${SubUrl.ACCOUNT.subUrl}?submenu=customerPermissions"
    }

    val offerUrl: String get() {
        return "$baseUrl${SubUrl.OFFER.subUrl}"
    }

    /**
     * A null or empty connectionId drops that parameter and leaves only infocardId.
     */
    fun getOfferUrlWithConnection(infocardId: String, connectionId: String?): String {
        return if (!connectionId.isNullOrEmpty())
                "$baseUrl${SubUrl.OFFER.subUrl}?infocardId=$infocardId&connectionId=$connectionId"
            else
                "$baseUrl${SubUrl.OFFER.subUrl}?infocardId=$infocardId"
    }

    fun getVoucherUrl(orderPartId: String): String {
        return "$baseUrl${SubUrl.VOUCHER.subUrl}/$orderPartId"
    }

    val paymentFavoritesUrl: String get() {
        return "$baseUrl${SubUrl.ACCOUNT.subUrl}?submenu=paymentFavorites"
    }

    val personalDetailsUrl: String get() {
        return "$baseUrl${SubUrl.ACCOUNT.subUrl}?submenu=personalDetails"
    }

    fun getPostCheckoutUrl(orderId: String): String {
        return "$baseUrl${SubUrl.POSTCHECKOUT.subUrl}/$orderId"
    }

    /**
     * Uses host instead of baseUrl, so the bundle path carries no language segment.
     */
    fun getBundleUrl(): String {
        return "${host}bundle"
    }

    /**
     * Not taken from SubUrl: this path sits directly under the language segment, outside /ticket.
     */
    val registrationUrl: String get() {
        return "$baseUrl/registration"
    }

    val routesUrl: String get() {
        return "$baseUrl${SubUrl.ROUTES.subUrl}"
    }

    fun getTariffsUrlForOrderPart(orderPartId: String): String {
        return "${baseUrl}${SubUrl.TARIFFS.subUrl}?orderpartIds=$orderPartId"
    }

    val cartUrl: String get() {
        return "$baseUrl${SubUrl.CART.subUrl}"
    }

    val timetableUrl: String get() {
        return "$baseUrl${SubUrl.TIMETABLE.subUrl}"
    }

    /**
     * These paths are appended right after the language segment, so each must begin with a slash
     * because baseUrl has no trailing one.
     */
    enum class SubUrl(val subUrl: String) {
        TICKET("/ticket"),
        OFFER("/ticket/offer"),
        TIMETABLE("/ticket/timetable"),
        ROUTES("/ticket/routes"),
        VOUCHER("/ticket/voucher"),
        COUPONS("/ticket/mycoupons"),
        TARIFFS("/ticket/tariffs"),
        JOURNEY("/ticket/offer/journey"),
        ACCOUNT("/ticket/account"),
        DISCOUNTS("/ticket/mycards"),
        CART("/ticket/payment"),
        POSTCHECKOUT("/ticket/postcheckout"),
        CANCELLATION("/ticket/cancellation"),
        INFOCARD("/ticket/infocard"),
        OFFER_INFOCARD("/ticket/offerinfocard");

        /**
         * If a path lacks the leading slash, check logs the error while building its message and
         * then throws, so the enum fails to initialize.
         */
        init {
            check(subUrl.startsWith("/")) {
                AppLogger.error("subUrl for TicketShopUrl $subUrl does not start with a slash")
            }
        }
    }

    /**
     * Lets this non-injected class fetch the singleton SharedPrefs from Hilt.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface TicketShopUrlEntryPoint {
        val sharedPreferences: SharedPrefs
    }

    /**
     * The shop's start page; the entry point to open is passed to the page as its webData.
     */
    val shopEntryUrl: String get() {
        return "$baseUrl${SubUrl.TICKET.subUrl}"
    }
}
