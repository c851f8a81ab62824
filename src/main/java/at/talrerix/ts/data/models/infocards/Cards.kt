/*
 * Describes one customer card with its identifiers, image, name and flags such as discount,
 * family, selectable and validated status.
 */
package at.talrerix.ts.data.models.infocards

/**
 * Every property is a private nullable var that defaults to null, so callers can pass any subset
 * by name. equals and hashCode compare all thirteen values.
 */
data class Cards(private var cardId: Int? = null,
                         private var cardNumber: String? = null,
                         private var image: String? = null,
                         private var isChallenged: Boolean? = null,
                         private var isDiscountCard: Boolean? = null,
                         private var isFamily: Boolean? = null,
                         private var isMergeableIntoCustomerAccount: Boolean? = null,
                         private var isSelectable: Boolean? = null,
                         private var isSelected: Boolean? = null,
                         private var isValidated: Boolean? = null,
                         private var motorailTrainRelevance: String? = null,
                         private var name: String? = null,
                         private var numberRequired: Boolean? = null)
