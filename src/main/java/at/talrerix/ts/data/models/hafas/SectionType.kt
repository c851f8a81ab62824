package at.talrerix.ts.data.models.hafas

import u5.c_2

/**
 * The lowercase names given here match what Section.isWalk accepts, since that check ignores case.
 */
enum class SectionType {
    @c_2("journey") Journey,
    @c_2("walk") Walk
}
