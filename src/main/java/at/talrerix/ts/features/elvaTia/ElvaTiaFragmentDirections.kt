package at.talrerix.ts.features.elvaTia

import androidx.navigation.NavDirections
import at.talrerix.ticketing.GlobalActions

public class ElvaTiaFragmentDirections private constructor() {
  public companion object {
    /**
     * The self action reuses the global action, passing every argument in the same order; defaults
     * match ElvaTiaFragmentArgs.
     */
    public fun actionElvaTiaFragmentSelf(
      kkmsCardIds: kotlin.String?,
      orderPartIds: kotlin.String?,
      selectedCardKkmsId: kotlin.Int = -1,
      selectedOrderPartId: kotlin.String? = null,
      maximizeScreenBrightness: kotlin.Boolean = true,
      includeUserAddedCards: kotlin.Boolean = false,
    ): NavDirections = GlobalActions.elvaTiaAction(kkmsCardIds, orderPartIds,
        selectedCardKkmsId, selectedOrderPartId, maximizeScreenBrightness, includeUserAddedCards)
  }
}
