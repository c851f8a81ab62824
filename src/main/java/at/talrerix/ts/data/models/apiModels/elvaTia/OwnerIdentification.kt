package at.talrerix.ts.data.models.apiModels.elvaTia

import u5.c_2

/**
 * UNSPECIFIED is the fallback when an API card has no owner.
 */
enum class OwnerIdentification {
    @c_2("ÖBB")
    OEBB,
    BMK,
    VTG,
    IVB,
    @c_2("OÖVV")
    OOEVV,
    UNSPECIFIED
}
