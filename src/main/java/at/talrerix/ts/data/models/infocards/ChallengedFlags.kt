/*
 * Holds four optional accessibility flags. Each defaults to null, so an unset need stays distinct
 * from false.
 */
package at.talrerix.ts.data.models.infocards

data class ChallengedFlags(private val hasAssistanceDog: Boolean? = null,
                           private val hasAttendant: Boolean? = null,
                           private val hasHandicappedPass: Boolean? = null,
                           private val hasWheelchair: Boolean? = null)
