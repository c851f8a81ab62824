/*
 * Serializable ticket settings that pair a class level with an optional fare type display name.
 * The constructor is private and create always passes null for the name.
 */
package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.Serializable

@Serializable
public open class TicketSettings private constructor(
    @get:JvmName("classLevel") public val classLevel: ClassLevel,
    @get:JvmName("fareTypeDisplayName") public val fareTypeDisplayName: String?
) {
    public companion object {
        @JvmStatic
        public fun create(classLevel: ClassLevel): TicketSettings = TicketSettings(classLevel, null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the class is open, this check also accepts subclass instances that have the same
        // two fields.
        if (other !is TicketSettings) return false

        return classLevel == other.classLevel &&
                fareTypeDisplayName == other.fareTypeDisplayName
    }

    override fun hashCode(): Int {
        var result = classLevel.hashCode()
        // A null name adds 0, so FIRST with no name hashes to 31 times FIRST's hash.
        result = 31 * result + (fareTypeDisplayName?.hashCode() ?: 0)
        return result
    }
}
