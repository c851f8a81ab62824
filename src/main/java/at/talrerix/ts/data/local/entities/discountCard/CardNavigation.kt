package at.talrerix.ts.data.local.entities.discountCard

import u5.c_2

/**
 * The annotation strings differ from the constant names, so renaming a constant leaves them
 * unchanged.
 */
enum class CardNavigation {
    @c_2("discountCard")
    DISCOUNT_CARD,
    @c_2("nativeTSDiscountCard")
    NATIVE_DISCOUNT_CARD
}
