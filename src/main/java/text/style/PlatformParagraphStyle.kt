/*
 * Holds platform paragraph options, emoji matching and font padding, with equals, hashCode and
 * toString based on both fields. The secondary constructors fill in EmojiSupportMatch.Default, and
 * the no-argument one also turns font padding off.
 */
package text.style

class PlatformParagraphStyle constructor(
    val emojiSupportMatch: EmojiSupportMatch,
    val includeFontPadding: Boolean
) {
    companion object {
        private val Default = PlatformParagraphStyle()
    }
    constructor(
        includeFontPadding: Boolean
    ) : this(EmojiSupportMatch.Default, includeFontPadding)

    constructor() : this(EmojiSupportMatch.Default, false)
    /**
     * Merging combines no fields: a non-null other replaces this entirely, and null keeps this.
     */
    internal fun merge(other: PlatformParagraphStyle?): PlatformParagraphStyle {
        return other ?: this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PlatformParagraphStyle) {
            return false
        }
        if (this.includeFontPadding != other.includeFontPadding) {
            return false
        }
        return emojiSupportMatch == other.emojiSupportMatch
    }

    override fun hashCode(): Int {
        // Hashes font padding first, then emoji match, with multiplier 31, over the same two
        // fields equals compares.
        return (includeFontPadding.hashCode() * 31) + emojiSupportMatch.hashCode()
    }

    override fun toString(): String {
        return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=" + 
            emojiSupportMatch +
            ')'
    }
}
