/*
 * Renders an HTML string as Compose text whose links can be tapped and reached through
 * accessibility actions. HtmlText parses the markup with the platform HTML parser and passes the
 * resulting Spanned to toAnnotatedString. That function copies the text, converts link, color,
 * bold/italic, underline and strikethrough spans into SpanStyles, and tags each link range with a
 * "url" string annotation. HtmlText then reads those annotations back in two ways: a tap is turned
 * into a character offset using the layout captured from onTextLayout, and accessibility gets
 * either one click action or one custom action per link. A tap cannot resolve to a link until a
 * layout has been reported.
 */
package app.ui.button

import android.graphics.Typeface
import android.text.Html
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    urlSpanStyle: SpanStyle = SpanStyle(
        color = MaterialTheme.colorScheme.primary,
        textDecoration = TextDecoration.Underline
    ),
    linkColorMapping: Map<Color, Color> = emptyMap()
) {
    // The HTML is parsed again on every recomposition. linkColorMapping is applied to every
    // ForegroundColorSpan, not only to colors inside links.
    val annotatedString = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toAnnotatedString(
        urlSpanStyle = urlSpanStyle,
        colorMapping = linkColorMapping
    )

    val uriHandler = LocalUriHandler.current

    // When this is false, neither the tap detector nor the link semantics are attached, and the
    // Text behaves like plain styled text.
    val hasClickableLinks = annotatedString.getStringAnnotations(
        start = 0,
        end = annotatedString.length - 1
    ).any { it.tag == "url" }

    // Holds the most recent layout so the tap handler can map a position to a character. It stays
    // null until the first layout pass, and taps before then do nothing.
    val layoutResult = remember {
        mutableStateOf<TextLayoutResult?>(null)
    }

    // AnnotatedString compares by content, so this list is rebuilt only when the parsed text or
    // its annotations change, even though the string object is recreated on each recomposition.
    val urls = remember(annotatedString) {
        annotatedString.getStringAnnotations(tag = "url", start = 0, end = annotatedString.lastIndex)
    }

    val clickableModifier = if (hasClickableLinks) {
        // Keying on annotatedString restarts the gesture detector when the text changes, so the
        // handler does not keep reading annotations from an older string.
        Modifier.pointerInput(annotatedString) {
            detectTapGestures { tapPosition ->
                val offset: Int? = layoutResult.value?.getOffsetForPosition(tapPosition)
                if (offset != null) {
                    // Only the first annotation at the tapped offset is considered
                    val clickedLink = annotatedString.getStringAnnotations(
                        start = offset,
                        end = offset
                    ).firstOrNull()

                    // A link opens only when the first annotation found at that offset has the
                    // "url" tag.
                    clickedLink?.takeIf { it.tag == "url" }?.let { annotation -> uriHandler.openUri(annotation.item) }
                }
            }
        }.semantics {
            // With exactly one link, the whole text is exposed as a button whose click opens that
            // link, and the link's text is used in the label.
            if (urls.size == 1) {
                role = Role.Button
                onClick(
                    label = "Link (${
                        annotatedString.subSequence(
                            startIndex = urls[0].start,
                            endIndex = urls[0].end
                        )
                    })",
                    action = {
                        uriHandler.openUri(urls[0].item)
                        true
                    }
                )
            } else {
                // With several links, each one becomes its own custom action, in the order the
                // annotations were returned.
                customActions = urls.map {
                    CustomAccessibilityAction(
                        label = "Link (${
                            annotatedString
                                .subSequence(startIndex = it.start, endIndex = it.end)
                        })",
                        action = {
                            uriHandler.openUri(it.item)
                            true
                        }
                    )
                }
            }
        }
    } else {
        Modifier
    }

    // The onTextLayout wrapper stores the layout for tap handling before passing it on to the
    // caller's callback.
    Text(
        text = annotatedString,
        modifier = modifier
            .then(clickableModifier),
        color = color,
        style = style,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onTextLayout = {
            layoutResult.value = it
            onTextLayout(it)
        }
    )
}

/**
 * Converts the supported span types into Compose styles and adds a "url" annotation for each link.
 * Other span types are dropped, and only their plain text is kept.
 */
fun Spanned.toAnnotatedString(
    urlSpanStyle: SpanStyle,
    colorMapping: Map<Color, Color>
): AnnotatedString =
    buildAnnotatedString {
        // The full text is appended first and unchanged, so span offsets taken from the Spanned
        // can be used directly as AnnotatedString offsets.
        append(this@toAnnotatedString.toString())
        val spannedLength = this@toAnnotatedString.length
        val urls = getSpans(0, spannedLength, URLSpan::class.java)
        val styles = getSpans(0, spannedLength, StyleSpan::class.java)
        val colorSpans = getSpans(0, spannedLength, ForegroundColorSpan::class.java)
        val underLines = getSpans(0, spannedLength, UnderlineSpan::class.java)
        val strikeThroughs = getSpans(0, spannedLength, StrikethroughSpan::class.java)

        urls.forEach { url ->
            val start = getSpanStart(url)
            val end = getSpanEnd(url)
            // Each link gets urlSpanStyle, and its target string is stored as the annotation item
            // that HtmlText opens.
            addStyle(urlSpanStyle, start, end)
            addStringAnnotation("url", url.url, start, end)
        }

        // Color styles are added after the link style, so where they overlap an explicit font
        // color takes precedence over the link color.
        colorSpans.forEach { spanColor ->
            val start = getSpanStart(spanColor)
            val end = getSpanEnd(spanColor)
            // The lookup needs an exact ARGB match. For example, mapping Color.Blue to Color.Red
            // turns a span of 0xFF0000FF red, while any color not in the map keeps its own value.
            val color = colorMapping[Color(spanColor.foregroundColor)] ?: Color(spanColor.foregroundColor)
            addStyle(
                style = SpanStyle(color = color),
                start = start,
                end = end
            )
        }

        styles.forEach { style ->
            val start = getSpanStart(style)
            val end = getSpanEnd(style)

            // Only ITALIC, BOLD and BOLD_ITALIC are converted, and StyleSpans with any other style
            // value add nothing.
            when (style.style) {
                Typeface.ITALIC -> addStyle(
                    style = SpanStyle(
                        fontStyle = FontStyle.Italic
                    ),
                    start = start,
                    end = end
                )

                Typeface.BOLD -> addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    ),
                    start = start,
                    end = end
                )

                Typeface.BOLD_ITALIC -> addStyle(
                    style = SpanStyle(
                        fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Bold
                    ),
                    start = start,
                    end = end
                )
            }
        }

        // Each underline span adds an underline decoration over its range.
        underLines.forEach { underline ->
            val start = getSpanStart(underline)
            val end = getSpanEnd(underline)
            addStyle(
                style = SpanStyle(textDecoration = TextDecoration.Underline),
                start = start,
                end = end
            )
        }

        // Strikethrough spans are added last. Where one overlaps a link, its LineThrough
        // decoration is applied after the link's underline style.
        strikeThroughs.forEach { strikeThrough ->
            val start = getSpanStart(strikeThrough)
            val end = getSpanEnd(strikeThrough)
            addStyle(
                style = SpanStyle(textDecoration = TextDecoration.LineThrough),
                start = start,
                end = end
            )
        }
    }
