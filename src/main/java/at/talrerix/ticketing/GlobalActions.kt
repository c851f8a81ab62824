/*
 * Builds navigation directions for the graph's global actions: each private data class pairs one
 * action id from ResourceIds with the arguments its destination reads, and the companion object's
 * factory functions are the only way to obtain them. Through the NavDirections contract, the
 * Navigation library reads actionId to pick the graph action and arguments to fill the
 * destination's Bundle. Several destinations come in two variants with identical fields and keys
 * but different ids, one named PopBackstack. Instances hold plain immutable values, and arguments
 * is rebuilt into a new Bundle on every read.
 */
package at.talrerix.ticketing

import android.os.Bundle
import androidx.navigation.NavDirections as ActionDirections

/**
 * Navigation directions for the global actions of the navigation graph.
 */
class GlobalActions {
  /**
   * Arguments for the global action to the device tickets destination. As a data class, two
   * instances with equal values are equal and share a hash code. Being private, it is reachable
   * only through deviceTicketsAction.
   */
  @Suppress("ClassName")
  private data class DeviceTicketsAction(
    val id: String?,
    val hideBottomNavigation: Boolean,
    val maximizeScreenBrightness: Boolean,
    val isMultiTicket: Boolean,
    val index: Int
  ) : ActionDirections {
    /**
     * Fixed per class; the navigation graph maps this id to the action and its destination.
     */
    override val actionId: Int =
      ResourceIds.actionGlobalDeviceTicketsFragment

    /**
     * A getter, so every read builds a new Bundle from the fields, and changing the returned
     * Bundle does not affect this object. Example: deviceTicketsAction("7", true, false, true, 2)
     * yields HideBottomNavigation=true, maximizeScreenBrightness=false, isMultiTicket=true,
     * index=2, id="7".
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      val hideBottomNavigation = this.hideBottomNavigation
      // The key starts with a capital H, unlike the property; destinations must read
      // "HideBottomNavigation" exactly, and every action in this file uses that same spelling.
      result.putBoolean("HideBottomNavigation", hideBottomNavigation)

      val maximizeScreenBrightness = this.maximizeScreenBrightness
      result.putBoolean("maximizeScreenBrightness", maximizeScreenBrightness)

      val isMultiTicket = this.isMultiTicket
      result.putBoolean("isMultiTicket", isMultiTicket)

      val index = this.index
      // index is written as given, with no range check here; any bound is up to the destination.
      result.putInt("index", index)

      val id = this.id
      // Bundle.putString accepts null, so a null id still writes the key with a null value rather
      // than leaving it out.
      result.putString("id", id)

      return result
    }

    /**
     * Reports the graph action name rather than the Kotlin class name, replacing the data class
     * default.
     */
    override fun toString(): String =
      "ActionGlobalDeviceTicketsFragment(id=$id, HideBottomNavigation=$hideBottomNavigation, " +
        "maximizeScreenBrightness=$maximizeScreenBrightness, isMultiTicket=$isMultiTicket, index=$index)"
  }

  /**
   * Same fields, keys and Bundle layout as DeviceTicketsAction; only actionId differs, so any
   * difference in back-stack handling comes from the graph entry for that id.
   */
  @Suppress("ClassName")
  private data class DeviceTicketsPopBackstackAction(
    val id: String?,
    val hideBottomNavigation: Boolean,
    val maximizeScreenBrightness: Boolean,
    val isMultiTicket: Boolean,
    val index: Int
  ) : ActionDirections {
    override val actionId: Int =
      ResourceIds.actionGlobalDeviceTicketsFragmentPopBackstack

    override val arguments: Bundle get() {
      val result = Bundle()
      val hideBottomNavigation = this.hideBottomNavigation
      result.putBoolean("HideBottomNavigation", hideBottomNavigation)

      val maximizeScreenBrightness = this.maximizeScreenBrightness
      result.putBoolean("maximizeScreenBrightness", maximizeScreenBrightness)

      val isMultiTicket = this.isMultiTicket
      result.putBoolean("isMultiTicket", isMultiTicket)

      val index = this.index
      result.putInt("index", index)

      val id = this.id
      result.putString("id", id)

      return result
    }

    override fun toString(): String =
      "ActionGlobalDeviceTicketsFragmentPopBackstack(id=$id, HideBottomNavigation=$hideBottomNavigation, " +
        "maximizeScreenBrightness=$maximizeScreenBrightness, isMultiTicket=$isMultiTicket, index=$index)"
  }

  /**
   * Carries card and order-part selections: kkmsCardIds, orderPartIds and selectedOrderPartId
   * travel as nullable strings, while selectedCardKkmsId is an Int and has no null case.
   */
  @Suppress("ClassName")
  private data class ElvaTiaAction(
    val kkmsCardIds: String?,
    val orderPartIds: String?,
    val selectedCardKkmsId: Int,
    val selectedOrderPartId: String?,
    val maximizeScreenBrightness: Boolean,
    val includeUserAddedCards: Boolean
  ) : ActionDirections {
    override val actionId: Int =
      ResourceIds.actionGlobalElvaTiaFragment

    /**
     * Same pattern as the other getters: a new Bundle on each read with one entry per field, six
     * here.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      val kkmsCardIds = this.kkmsCardIds
      result.putString("kkmsCardIds", kkmsCardIds)

      val orderPartIds = this.orderPartIds
      result.putString("orderPartIds", orderPartIds)

      val selectedCardKkmsId = this.selectedCardKkmsId
      result.putInt("selectedCardKkmsId", selectedCardKkmsId)

      val selectedOrderPartId = this.selectedOrderPartId
      result.putString("selectedOrderPartId", selectedOrderPartId)

      val maximizeScreenBrightness = this.maximizeScreenBrightness
      result.putBoolean("maximizeScreenBrightness", maximizeScreenBrightness)

      val includeUserAddedCards = this.includeUserAddedCards
      result.putBoolean("includeUserAddedCards", includeUserAddedCards)

      return result
    }

    override fun toString(): String =
      "ActionGlobalElvaTiaFragment(kkmsCardIds=$kkmsCardIds, orderPartIds=$orderPartIds, " +
        "selectedCardKkmsId=$selectedCardKkmsId, selectedOrderPartId=$selectedOrderPartId, " +
        "maximizeScreenBrightness=$maximizeScreenBrightness, includeUserAddedCards=$includeUserAddedCards)"
  }

  /**
   * Pairs a nullable generalInfo string with the bottom-navigation flag.
   */
  @Suppress("ClassName")
  private data class GeneralInfoAction(
    val generalInfo: String?,
    val hideBottomNavigation: Boolean
  ) : ActionDirections {
    override val actionId: Int =
      ResourceIds.actionGlobalGeneralInfoFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      val hideBottomNavigation = this.hideBottomNavigation
      result.putBoolean("HideBottomNavigation", hideBottomNavigation)

      val generalInfo = this.generalInfo
      result.putString("generalInfo", generalInfo)

      return result
    }

    override fun toString(): String =
      "ActionGlobalGeneralInfoFragment(generalInfo=$generalInfo, HideBottomNavigation=$hideBottomNavigation)"
  }

  /**
   * Same shape as GeneralInfoAction, with the string under the key "himDetail" and its own action
   * id.
   */
  @Suppress("ClassName")
  private data class HimDetailAction(
    val himDetail: String?,
    val hideBottomNavigation: Boolean
  ) : ActionDirections {
    override val actionId: Int =
      ResourceIds.actionGlobalHimDetailFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      val hideBottomNavigation = this.hideBottomNavigation
      result.putBoolean("HideBottomNavigation", hideBottomNavigation)

      val himDetail = this.himDetail
      result.putString("himDetail", himDetail)

      return result
    }

    override fun toString(): String =
      "ActionGlobalHimDetailFragment(himDetail=$himDetail, HideBottomNavigation=$hideBottomNavigation)"
  }

  /**
   * The constructor defaults (null strings, hideBottomNavigation true, both redirect flags false)
   * apply only when those arguments are left out; loginAction passes all six, so its caller
   * decides every value.
   */
  @Suppress("ClassName")
  private data class LoginAction(
    val redirectUri: String? = null,
    val webData: String? = null,
    val hideBottomNavigation: Boolean = true,
    val redirectToAccount: Boolean = false,
    val redirectToAddKlimaticket: Boolean = false,
    val updatePasswordUrl: String? = null
  ) : ActionDirections {
    override val actionId: Int =
      ResourceIds.actionGlobalLoginFragment

    /**
     * Always writes six entries; null strings are still stored as keys with null values.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      val redirectUri = this.redirectUri
      result.putString("redirectUri", redirectUri)

      val webData = this.webData
      result.putString("webData", webData)

      val hideBottomNavigation = this.hideBottomNavigation
      result.putBoolean("HideBottomNavigation", hideBottomNavigation)

      val redirectToAccount = this.redirectToAccount
      result.putBoolean("redirectToAccount", redirectToAccount)

      val redirectToAddKlimaticket = this.redirectToAddKlimaticket
      result.putBoolean("redirectToAddKlimaticket", redirectToAddKlimaticket)

      val updatePasswordUrl = this.updatePasswordUrl
      result.putString("updatePasswordUrl", updatePasswordUrl)

      return result
    }

    override fun toString(): String =
      "ActionGlobalLoginFragment(redirectUri=$redirectUri, webData=$webData, " +
        "HideBottomNavigation=$hideBottomNavigation, redirectToAccount=$redirectToAccount, " +
        "redirectToAddKlimaticket=$redirectToAddKlimaticket, updatePasswordUrl=$updatePasswordUrl)"
  }

  /**
   * Mirror of LoginAction with the same defaults and keys; it differs only in actionId.
   */
  @Suppress("ClassName")
  private data class LoginPopBackstackAction(
    val redirectUri: String? = null,
    val webData: String? = null,
    val hideBottomNavigation: Boolean = true,
    val redirectToAccount: Boolean = false,
    val redirectToAddKlimaticket: Boolean = false,
    val updatePasswordUrl: String? = null
  ) : ActionDirections {
    override val actionId: Int =
      ResourceIds.actionGlobalLoginFragmentPopBackstack

    override val arguments: Bundle get() {
      val result = Bundle()
      val redirectUri = this.redirectUri
      result.putString("redirectUri", redirectUri)

      val webData = this.webData
      result.putString("webData", webData)

      val hideBottomNavigation = this.hideBottomNavigation
      result.putBoolean("HideBottomNavigation", hideBottomNavigation)

      val redirectToAccount = this.redirectToAccount
      result.putBoolean("redirectToAccount", redirectToAccount)

      val redirectToAddKlimaticket = this.redirectToAddKlimaticket
      result.putBoolean("redirectToAddKlimaticket", redirectToAddKlimaticket)

      val updatePasswordUrl = this.updatePasswordUrl
      result.putString("updatePasswordUrl", updatePasswordUrl)

      return result
    }

    override fun toString(): String =
      "ActionGlobalLoginFragmentPopBackstack(redirectUri=$redirectUri, webData=$webData, " +
        "HideBottomNavigation=$hideBottomNavigation, redirectToAccount=$redirectToAccount, " +
        "redirectToAddKlimaticket=$redirectToAddKlimaticket, updatePasswordUrl=$updatePasswordUrl)"
  }

  /**
   * id is a non-null String here, unlike the nullable id of the device tickets actions, so this
   * Bundle's "id" entry always holds a string.
   */
  @Suppress("ClassName")
  private data class MultiticketOverviewAction(
    val id: String,
    val hideBottomNavigation: Boolean
  ) : ActionDirections {
    override val actionId: Int =
      ResourceIds.actionGlobalMultiticketOverview

    override val arguments: Bundle get() {
      val result = Bundle()
      val hideBottomNavigation = this.hideBottomNavigation
      result.putBoolean("HideBottomNavigation", hideBottomNavigation)

      val id = this.id
      result.putString("id", id)

      return result
    }

    override fun toString(): String =
      "ActionGlobalMultiticketOverview(id=$id, HideBottomNavigation=$hideBottomNavigation)"
  }

  /**
   * Its only argument defaults to true, but supportModalAction requires it explicitly.
   */
  @Suppress("ClassName")
  private data class SupportModalAction(
    val hideBottomNavigation: Boolean = true
  ) : ActionDirections {
    override val actionId: Int =
      ResourceIds.actionGlobalSupportModalFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      val hideBottomNavigation = this.hideBottomNavigation
      result.putBoolean("HideBottomNavigation", hideBottomNavigation)

      return result
    }

    override fun toString(): String =
      "ActionGlobalSupportModalFragment(HideBottomNavigation=$hideBottomNavigation)"
  }

  /**
   * url is non-null, so the "url" entry always holds a string, while webData may be stored as
   * null.
   */
  @Suppress("ClassName")
  private data class WebAction(
    val url: String,
    val hideBottomNavigation: Boolean,
    val webData: String?,
    val fromNativeShoppingCart: Boolean
  ) : ActionDirections {
    override val actionId: Int =
      ResourceIds.actionGlobalWebFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      val hideBottomNavigation = this.hideBottomNavigation
      result.putBoolean("HideBottomNavigation", hideBottomNavigation)

      val url = this.url
      result.putString("url", url)

      val webData = this.webData
      result.putString("webData", webData)

      val fromNativeShoppingCart = this.fromNativeShoppingCart
      // Among the keys in this file, only HideBottomNavigation differs from its property's
      // spelling; this one matches.
      result.putBoolean("fromNativeShoppingCart", fromNativeShoppingCart)

      return result
    }

    override fun toString(): String =
      "ActionGlobalWebFragment(url=$url, HideBottomNavigation=$hideBottomNavigation, webData=$webData, " +
        "fromNativeShoppingCart=$fromNativeShoppingCart)"
  }

  /**
   * Same arguments and Bundle keys as WebAction, under the pop-backstack action id.
   */
  @Suppress("ClassName")
  private data class WebPopBackstackAction(
    val url: String,
    val hideBottomNavigation: Boolean,
    val webData: String?,
    val fromNativeShoppingCart: Boolean
  ) : ActionDirections {
    override val actionId: Int =
      ResourceIds.actionGlobalWebFragmentPopBackstack

    override val arguments: Bundle get() {
      val result = Bundle()
      val hideBottomNavigation = this.hideBottomNavigation
      result.putBoolean("HideBottomNavigation", hideBottomNavigation)

      val url = this.url
      result.putString("url", url)

      val webData = this.webData
      result.putString("webData", webData)

      val fromNativeShoppingCart = this.fromNativeShoppingCart
      result.putBoolean("fromNativeShoppingCart", fromNativeShoppingCart)

      return result
    }

    override fun toString(): String =
      "ActionGlobalWebFragmentPopBackstack(url=$url, HideBottomNavigation=$hideBottomNavigation, " +
        "webData=$webData, fromNativeShoppingCart=$fromNativeShoppingCart)"
  }

  /**
   * Each function forwards its parameters in order to the matching private class and returns it
   * typed as ActionDirections, so callers never see the concrete class and can read its values
   * only through arguments.
   */
  companion object {
    public fun deviceTicketsAction(
      id: String?,
      hideBottomNavigation: Boolean,
      maximizeScreenBrightness: Boolean,
      isMultiTicket: Boolean,
      index: Int
    ): ActionDirections = DeviceTicketsAction(id, hideBottomNavigation, maximizeScreenBrightness,
        isMultiTicket, index)

    /**
     * Parameters are identical to deviceTicketsAction; only the resulting action id differs.
     */
    public fun deviceTicketsPopBackstackAction(
      id: String?,
      hideBottomNavigation: Boolean,
      maximizeScreenBrightness: Boolean,
      isMultiTicket: Boolean,
      index: Int
    ): ActionDirections = DeviceTicketsPopBackstackAction(id, hideBottomNavigation,
        maximizeScreenBrightness, isMultiTicket, index)

    public fun elvaTiaAction(
      kkmsCardIds: String?,
      orderPartIds: String?,
      selectedCardKkmsId: Int,
      selectedOrderPartId: String?,
      maximizeScreenBrightness: Boolean,
      includeUserAddedCards: Boolean
    ): ActionDirections = ElvaTiaAction(kkmsCardIds, orderPartIds, selectedCardKkmsId,
        selectedOrderPartId, maximizeScreenBrightness, includeUserAddedCards)

    public fun generalInfoAction(generalInfo: String?, hideBottomNavigation: Boolean):
        ActionDirections = GeneralInfoAction(generalInfo, hideBottomNavigation)

    public fun himDetailAction(himDetail: String?, hideBottomNavigation: Boolean): ActionDirections
        = HimDetailAction(himDetail, hideBottomNavigation)

    /**
     * Three String? parameters and three Booleans are forwarded by position; reordering the
     * constructor fields without updating this call would still compile and silently swap values.
     */
    public fun loginAction(
      redirectUri: String?,
      webData: String?,
      hideBottomNavigation: Boolean,
      redirectToAccount: Boolean,
      redirectToAddKlimaticket: Boolean,
      updatePasswordUrl: String?
    ): ActionDirections = LoginAction(redirectUri, webData, hideBottomNavigation,
        redirectToAccount, redirectToAddKlimaticket, updatePasswordUrl)

    public fun loginPopBackstackAction(
      redirectUri: String?,
      webData: String?,
      hideBottomNavigation: Boolean,
      redirectToAccount: Boolean,
      redirectToAddKlimaticket: Boolean,
      updatePasswordUrl: String?
    ): ActionDirections = LoginPopBackstackAction(redirectUri, webData, hideBottomNavigation,
        redirectToAccount, redirectToAddKlimaticket, updatePasswordUrl)

    /**
     * Requires a non-null id, matching the class field.
     */
    public fun multiticketOverviewAction(id: String, hideBottomNavigation: Boolean):
        ActionDirections = MultiticketOverviewAction(id, hideBottomNavigation)

    public fun supportModalAction(hideBottomNavigation: Boolean): ActionDirections =
        SupportModalAction(hideBottomNavigation)

    /**
     * Both web factories take url as a non-null String, so a nullable value must be resolved by
     * the caller first.
     */
    public fun webAction(
      url: String,
      hideBottomNavigation: Boolean,
      webData: String?,
      fromNativeShoppingCart: Boolean
    ): ActionDirections = WebAction(url, hideBottomNavigation, webData, fromNativeShoppingCart)

    /**
     * Arguments and Bundle keys match webAction; only the action id differs.
     */
    public fun webPopBackstackAction(
      url: String,
      hideBottomNavigation: Boolean,
      webData: String?,
      fromNativeShoppingCart: Boolean
    ): ActionDirections = WebPopBackstackAction(url, hideBottomNavigation, webData,
        fromNativeShoppingCart)
  }
}
