package at.talrerix.ts.data.local.entities.discountCard

import u5.c_2

/**
 * The annotation strings are lowercase and fixed; renaming a constant does not change them.
 */
enum class ProductType {
    @c_2("klimaticket")
    KLIMATICKET,
    @c_2("vorteilscard")
    VORTEILSCARD
}
