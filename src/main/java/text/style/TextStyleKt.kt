/*
 * Merges paragraph-level settings onto an existing ParagraphStyle and resolves a style's unset
 * values against defaults for a layout direction. In merge, an incoming value counts as unset when
 * it is its type's Unspecified marker or null, and unset values keep the receiver's own. The
 * platform style goes through mergePlatformStyle instead of a plain null check.
 */
package text.style

import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified

/**
 * Used by fillDefaults for an unspecified line height; because it is TextUnit.Unspecified itself,
 * the line height is still unspecified after filling.
 */
private val unsetLineHeight = TextUnit.Unspecified

// Returns this style unchanged when none of the given values would override it.
internal fun ParagraphStyle.merge(
    textAlign: TextAlign,
    textDirection: TextDirection,
    lineHeight: TextUnit,
    textIndent: TextIndent?,
    platformStyle: PlatformParagraphStyle?,
    lineHeightStyle: LineHeightStyle?,
    lineBreak: LineBreak,
    hyphens: Hyphens,
    textMotion: TextMotion?
): ParagraphStyle {
    // True when every argument is unset or already equal to the receiver's value, so merging would
    // change nothing. For example, textAlign Unspecified with hyphens equal to this.hyphens and
    // all else unset still matches, and the same instance is returned without building a new
    // style.
    val matchesThis = (textAlign == TextAlign.Unspecified || textAlign == this.textAlign) &&
            (lineHeight.isUnspecified || lineHeight == this.lineHeight) &&
            (textIndent == null || textIndent == this.textIndent) &&
            (textDirection == TextDirection.Unspecified || textDirection == this.textDirection) &&
            (platformStyle == null || platformStyle == this.platformStyle) &&
            (lineHeightStyle == null || lineHeightStyle == this.lineHeightStyle) &&
            (lineBreak == LineBreak.Unspecified || lineBreak == this.lineBreak) &&
            (hyphens == Hyphens.Unspecified || hyphens == this.hyphens) &&
            (textMotion == null || textMotion == this.textMotion)
    if (matchesThis) {
        return this
    }
    return ParagraphStyle(
        textAlign = if (textAlign == TextAlign.Unspecified) this.textAlign else textAlign,
        textDirection = if (textDirection == TextDirection.Unspecified) this.textDirection else textDirection,
        lineHeight = if (lineHeight.isUnspecified) this.lineHeight else lineHeight,
        textIndent = if (textIndent == null) this.textIndent else textIndent,
        platformStyle = mergePlatformStyle(platformStyle),
        lineHeightStyle = if (lineHeightStyle == null) this.lineHeightStyle else lineHeightStyle,
        lineBreak = if (lineBreak == LineBreak.Unspecified) this.lineBreak else lineBreak,
        hyphens = if (hyphens == Hyphens.Unspecified) this.hyphens else hyphens,
        textMotion = if (textMotion == null) this.textMotion else textMotion
    )
}

/**
 * Returns other when this style has no platform style (null if both are null), current when other
 * is null, and otherwise PlatformParagraphStyle.merge, which lets other win outright.
 */
private fun ParagraphStyle.mergePlatformStyle(other: PlatformParagraphStyle?): PlatformParagraphStyle? {
    val current = platformStyle ?: return other
    if (other == null) {
        return current
    }
    return current.merge(other)
}

// Replaces every unspecified value of the style with its default.
internal fun fillDefaults(
    style: ParagraphStyle,
    direction: LayoutDirection
): ParagraphStyle {
    // Text direction is resolved from the layout direction by resolveTextDirection. platformStyle
    // and lineHeightStyle pass through unchanged and may stay null. textAlign defaults to Start,
    // lineBreak to Simple, hyphens to None, indent to None and motion to Static.
    return ParagraphStyle(
        textAlign = if (style.textAlign == TextAlign.Unspecified) TextAlign.Start else style.textAlign,
        textDirection = resolveTextDirection(direction, style.textDirection),
        lineHeight = if (style.lineHeight.isUnspecified) unsetLineHeight else style.lineHeight,
        textIndent = style.textIndent ?: TextIndent.None,
        platformStyle = style.platformStyle,
        lineHeightStyle = style.lineHeightStyle,
        lineBreak = if (style.lineBreak == LineBreak.Unspecified) LineBreak.Simple else style.lineBreak,
        hyphens = if (style.hyphens == Hyphens.Unspecified) Hyphens.None else style.hyphens,
        textMotion = style.textMotion ?: TextMotion.Static
    )
}
