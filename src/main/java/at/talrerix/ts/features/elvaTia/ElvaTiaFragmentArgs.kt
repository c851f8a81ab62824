/*
 * Holds the six navigation arguments for the card screen and rebuilds them from a Bundle.
 * fromBundle requires the kkmsCardIds and orderPartIds keys, though their values may be null.
 * Every other field comes from its key or, when the key is absent, from the same default the
 * constructor declares.
 */
package at.talrerix.ts.features.elvaTia

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ElvaTiaFragmentArgs(
  public val kkmsCardIds: kotlin.String?,
  public val orderPartIds: kotlin.String?,
  public val selectedCardKkmsId: kotlin.Int = -1,
  public val selectedOrderPartId: kotlin.String? = null,
  public val maximizeScreenBrightness: kotlin.Boolean = true,
  public val includeUserAddedCards: kotlin.Boolean = false,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ElvaTiaFragmentArgs {
      // Set before any read so that any unparcelling during the reads uses this class's loader.
      bundle.setClassLoader(ElvaTiaFragmentArgs::class.java.classLoader)
      val __kkmsCardIds : kotlin.String?
      if (bundle.containsKey("kkmsCardIds")) {
        __kkmsCardIds = bundle.getString("kkmsCardIds")
      } else {
        // A present key with a null value passes; only an absent key throws.
        throw IllegalArgumentException("Required argument \"kkmsCardIds\" is missing and does not have an android:defaultValue")
      }
      val __orderPartIds : kotlin.String?
      if (bundle.containsKey("orderPartIds")) {
        __orderPartIds = bundle.getString("orderPartIds")
      } else {
        throw IllegalArgumentException("Required argument \"orderPartIds\" is missing and does not have an android:defaultValue")
      }
      val __selectedCardKkmsId : kotlin.Int
      // Checking the key first matters because getInt would return 0 for a missing key, not the -1
      // default.
      if (bundle.containsKey("selectedCardKkmsId")) {
        __selectedCardKkmsId = bundle.getInt("selectedCardKkmsId")
      } else {
        __selectedCardKkmsId = -1
      }
      val __selectedOrderPartId : kotlin.String?
      if (bundle.containsKey("selectedOrderPartId")) {
        __selectedOrderPartId = bundle.getString("selectedOrderPartId")
      } else {
        __selectedOrderPartId = null
      }
      val __maximizeScreenBrightness : kotlin.Boolean
      // getBoolean returns false when the key is absent, which would silently turn the true
      // default off.
      if (bundle.containsKey("maximizeScreenBrightness")) {
        __maximizeScreenBrightness = bundle.getBoolean("maximizeScreenBrightness")
      } else {
        __maximizeScreenBrightness = true
      }
      val __includeUserAddedCards : kotlin.Boolean
      // Here the false default matches getBoolean's own fallback, but the key is still checked for
      // consistency with the other optional fields.
      if (bundle.containsKey("includeUserAddedCards")) {
        __includeUserAddedCards = bundle.getBoolean("includeUserAddedCards")
      } else {
        __includeUserAddedCards = false
      }
      return ElvaTiaFragmentArgs(__kkmsCardIds, __orderPartIds, __selectedCardKkmsId,
          __selectedOrderPartId, __maximizeScreenBrightness, __includeUserAddedCards)
    }
  }
}
