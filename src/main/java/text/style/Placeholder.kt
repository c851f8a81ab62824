/*
 * Holds a placeholder's width, height and vertical alignment with value semantics. Two instances
 * are equal, hash alike and print alike when all three fields match.
 */
package text.style

import androidx.compose.ui.unit.TextUnit

class Placeholder(
    val width: TextUnit,
    val height: TextUnit,
    val placeholderVerticalAlign: PlaceholderVerticalAlign
) {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Placeholder) {
            return false
        }
        val placeholder = other
        if (this.width != placeholder.width) {
            return false
        }
        if (this.height != placeholder.height) {
            return false
        }
        if (placeholderVerticalAlign != placeholder.placeholderVerticalAlign) {
            return false
        }
        return true
    }

    /**
     * Folds the three field hashes with multiplier 31 in field order, ((w*31)+h)*31+a, over the
     * same fields equals compares.
     */
    override fun hashCode(): Int {
        return ((this.width.hashCode() * 31) + 
            this.height.hashCode()
        ) * 31 + placeholderVerticalAlign.hashCode()
    }

    override fun toString(): String {
        return "Placeholder(width=" + this.width + ", height=" + 
            this.height +
         ", placeholderVerticalAlign=" + placeholderVerticalAlign + ")"
    }
}
