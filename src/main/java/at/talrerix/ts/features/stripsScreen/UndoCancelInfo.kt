/*
 * Holds the cancel and undo state shown for one order item, with value equality over all four
 * fields.
 */
package at.talrerix.ts.features.stripsScreen

import java.time.Duration

class UndoCancelInfo(
    val cancellationPossible: Boolean,
    val undoPossible: Boolean,
    val cancellationMessage: String?,
    val undoDuration: Duration?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UndoCancelInfo) return false

        // Comparing every field, undoDuration included, lets the view model's distinctUntilChanged
        // drop only ticks that change nothing; a duration one second shorter counts as new.
        if (cancellationPossible != other.cancellationPossible) return false
        if (undoPossible != other.undoPossible) return false
        if (cancellationMessage != other.cancellationMessage) return false
        if (undoDuration != other.undoDuration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cancellationPossible.hashCode()
        result = 31 * result + undoPossible.hashCode()
        // A null message or duration hashes as 0, consistent with equals treating two nulls as
        // equal.
        result = 31 * result + (cancellationMessage?.hashCode() ?: 0)
        result = 31 * result + (undoDuration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UndoCancelInfo(cancellationPossible=$cancellationPossible, undoPossible=$undoPossible, cancellationMessage=$cancellationMessage, undoDuration=$undoDuration)"
    }
}
