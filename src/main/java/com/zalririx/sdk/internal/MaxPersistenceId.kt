/*
 * Wraps an optional maximum persistence id as a value. Two instances are equal when their maxId
 * values are equal, a null maxId hashes to 0, and toString prints a small multi-line block.
 */
package com.zalririx.sdk.internal

internal class MaxPersistenceId(
    val maxId: Long?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaxPersistenceId) return false
        return  maxId == other.maxId
    }

    override fun hashCode(): Int {
        return maxId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return  """
            |GetMaxPersistenceId [
            |  max: $maxId
            |]
          """.trimMargin()
    }
}
