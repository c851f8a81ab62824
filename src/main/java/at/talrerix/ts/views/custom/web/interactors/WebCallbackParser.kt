/*
 * Turns a JSON string sent from a web page into a WebViewJsInterface.WebCallback whose data has a
 * concrete type chosen by its key. parseWebCallback first reads the string with untyped data only
 * to learn the key. It then hands the same string to one of the private typed parsers, so each
 * message is parsed twice. A null input, a missing or unmatched key, or a typed parse that throws
 * all come back as null.
 */
package at.talrerix.ts.views.custom.web.interactors

import app.config.GsonProvider

import logging.AppLogger

import at.talrerix.ts.data.models.apiModels.orderitem.CalendarInformation
import at.talrerix.ts.data.models.apiModels.travelAction.TravelActionApiModel
import at.talrerix.ts.views.custom.himinfo.HimInfoDetails
import at.talrerix.ts.views.custom.web.webData.LoginCallbackData
import at.talrerix.ts.views.custom.web.webData.PdfTicketDownloadWebData
import at.talrerix.ts.views.custom.web.webData.WebDestination

import com.google.gson.reflect.TypeToken

class WebCallbackParser {
    /**
     * Shared Gson instance that every private typed parser below reads through.
     */
    private val gson = GsonProvider.gson

    /**
     * Each typed parser builds its Type from an anonymous TypeToken subclass. This keeps the
     * generic argument despite erasure, so Gson builds data as that class rather than as a map.
     */
    private fun parseBooleanWebCallback(obj: String): WebViewJsInterface.WebCallback<Boolean>? {
        val type = object : TypeToken<WebViewJsInterface.WebCallback<Boolean>>() {}.type
        return gson.fromJson(obj, type)
    }

    private fun parseCalendarWebCallback(obj: String): WebViewJsInterface.WebCallback<CalendarInformation>? {
        val type = object : TypeToken<WebViewJsInterface.WebCallback<CalendarInformation>>() {}.type
        return gson.fromJson(obj, type)
    }

    private fun parseHimCallback(obj: String): WebViewJsInterface.WebCallback<HimInfoDetails>? {
        val type = object : TypeToken<WebViewJsInterface.WebCallback<HimInfoDetails>>() {}.type
        return gson.fromJson(obj, type)
    }

    private fun parseIntWebCallback(obj: String): WebViewJsInterface.WebCallback<Int>? {
        val type = object : TypeToken<WebViewJsInterface.WebCallback<Int>>() {}.type
        return gson.fromJson(obj, type)
    }

    private fun parseLoginCallback(obj: String): WebViewJsInterface.WebCallback<LoginCallbackData>? {
        val type = object : TypeToken<WebViewJsInterface.WebCallback<LoginCallbackData>>() {}.type
        return gson.fromJson(obj, type)
    }

    private fun parseNavigationCallback(obj: String): WebViewJsInterface.WebCallback<WebDestination>? {
        val type = object : TypeToken<WebViewJsInterface.WebCallback<WebDestination>>() {}.type
        return gson.fromJson(obj, type)
    }

    private fun parsePdfWebCallback(obj: String): WebViewJsInterface.WebCallback<PdfTicketDownloadWebData>? {
        val type =
            object : TypeToken<WebViewJsInterface.WebCallback<PdfTicketDownloadWebData>>() {}.type
        return gson.fromJson(obj, type)
    }

    private fun parseStringWebCallback(obj: String): WebViewJsInterface.WebCallback<String>? {
        val type = object : TypeToken<WebViewJsInterface.WebCallback<String>>() {}.type
        return gson.fromJson(obj, type)
    }

    private fun parseTravelActionCallback(obj: String): WebViewJsInterface.WebCallback<TravelActionApiModel>? {
        val type =
            object : TypeToken<WebViewJsInterface.WebCallback<TravelActionApiModel>>() {}.type
        return gson.fromJson(obj, type)
    }

    /**
     * The key decides the data type. For example, {"key":"SHOW_BACK_BUTTON","data":true} yields
     * WebCallback<Boolean>, and {"key":"HOME","data":"x"} falls through to the String parser.
     */
    fun parseWebCallback(jsonString: String?): WebViewJsInterface.WebCallback<*>? {
        if (jsonString == null) return null

        // Deserialize with a dummy type to determine the 'key'
        val tempKeyType =
            object : TypeToken<WebViewJsInterface.WebCallback<Any>>() {}.type
        val tempWebCallback: WebViewJsInterface.WebCallback<Any>? =
            GsonProvider.gson.fromJson(jsonString, tempKeyType)

        return try {
            // A missing key, or one Gson cannot match to an enum constant, leaves key null and the
            // result null without any typed parse.
            tempWebCallback?.key?.let { w ->
                when (w) {
                    WebViewJsInterface.WebCallbackKey.DOWNLOAD_PDF -> parsePdfWebCallback(jsonString)
                    WebViewJsInterface.WebCallbackKey.CREATE_CALENDAR_ENTRY -> parseCalendarWebCallback(
                        jsonString
                    )

                    // These three keys share the Int parser; data that Gson cannot read as an Int
                    // throws and is caught below.
                    WebViewJsInterface.WebCallbackKey.SHOPPING_CART_ITEMS_CHANGED,
                    WebViewJsInterface.WebCallbackKey.SHOW_DC,
                    WebViewJsInterface.WebCallbackKey.DOWNLOAD_DC -> parseIntWebCallback(jsonString)

                    WebViewJsInterface.WebCallbackKey.SHOW_BACK_BUTTON -> parseBooleanWebCallback(
                        jsonString
                    )

                    WebViewJsInterface.WebCallbackKey.CREATE_SEARCH_ENTRY -> parseTravelActionCallback(
                        jsonString
                    )

                    WebViewJsInterface.WebCallbackKey.LOGIN -> parseLoginCallback(jsonString)
                    WebViewJsInterface.WebCallbackKey.SHOW_HIM_DETAILS -> parseHimCallback(jsonString)
                    WebViewJsInterface.WebCallbackKey.WEB_NAVIGATION -> parseNavigationCallback(
                        jsonString
                    )

                    else -> parseStringWebCallback(jsonString)
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e)
            null
        }
    }
}
