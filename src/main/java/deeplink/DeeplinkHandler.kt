package deeplink

import android.content.Intent
import android.net.Uri

/**
 * Turns the intents MainActivity receives into commands and screens to open.
 *
 * Only ACTION_VIEW intents are deep links. The widgets send extras ("show_ticket" /
 * "show_journey_preview" with "infocard_id", "show_discount_card" with "discount_card_id"); links
 * carry a URI:
 * - http(s)://host/.../activate/{token} and .../confirmEmailChange/{token}: the commands
 *   ACCOUNT_ACTIVATION and EMAIL_CHANGE with the token,
 * - any other http(s) URL opens in the web screen, as an account URL when its path holds the
 *   shop's account page,
 * - app links (any other scheme) name their target by host: account, support, or
 *   login?url={page}: the login screen loads that page in place of the login page (MainActivity
 *   hands it on as updatePasswordUrl when it is a page of the auth server, else ignores it).
 */
class DeeplinkHandler {

    interface Listener {
        fun onCommand(command: DeeplinkCommand)
        fun onOpenUrl(url: String, accountUrl: Boolean)
        fun onOpenDiscountCard(kkmsId: Int?, orderPartId: String?)
        fun onLogin(url: String)
        fun onOpenAccount()
        fun onOpenInfocardWeb(infocardId: String)
        fun onOpenInfocardTicket(infocardId: String)
        fun onOpenSupport()
    }

    fun handle(intent: Intent, listener: Listener) {
        if (intent.action != Intent.ACTION_VIEW) return

        val infocardId = intent.getStringExtra("infocard_id")
        when {
            intent.getBooleanExtra("show_ticket", false) && infocardId != null ->
                listener.onOpenInfocardTicket(infocardId)
            intent.getBooleanExtra("show_journey_preview", false) && infocardId != null ->
                listener.onOpenInfocardWeb(infocardId)
            // The widget puts a kkms card id (Int) or an order part id (String) under one key.
            intent.getBooleanExtra("show_discount_card", false) -> {
                @Suppress("DEPRECATION")
                val id = intent.extras?.get("discount_card_id")
                listener.onOpenDiscountCard(id as? Int, id as? String)
            }
            else -> intent.data?.let { handleUri(it, listener) }
        }
    }

    private fun handleUri(uri: Uri, listener: Listener) {
        if (uri.scheme == "http" || uri.scheme == "https") {
            val segments = uri.pathSegments
            val token = segments.lastOrNull()
            when (segments.getOrNull(segments.size - 2)) {
                ACTIVATE -> listener.onCommand(
                    DeeplinkCommand(DeeplinkCommandType.ACCOUNT_ACTIVATION, token?.let { DeeplinkCommand.Parameter(ACTIVATE, it) })
                )
                CONFIRM_EMAIL_CHANGE -> listener.onCommand(
                    DeeplinkCommand(DeeplinkCommandType.EMAIL_CHANGE, token?.let { DeeplinkCommand.Parameter(CONFIRM_EMAIL_CHANGE, it) })
                )
                else -> listener.onOpenUrl(
                    uri.toString(), uri.path.orEmpty().contains(ACCOUNT_PAGE)
                )
            }
            return
        }

        when (uri.host) {
            "account" -> listener.onOpenAccount()
            "support" -> listener.onOpenSupport()
            "login" -> uri.getQueryParameter("url")?.let { listener.onLogin(it) }
        }
    }

    private companion object {
        const val ACTIVATE = "activate"
        const val CONFIRM_EMAIL_CHANGE = "confirmEmailChange"

        // The path of TicketShopUrl.SubUrl.ACCOUNT.
        const val ACCOUNT_PAGE = "/ticket/account"
    }
}
