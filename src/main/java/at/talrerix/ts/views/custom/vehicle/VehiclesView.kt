/*
 * Draws a connection as a horizontal strip of sections, each sized by its duration. Each section
 * gets a background, then either a transport icon or the category name, then a colored bar along
 * the bottom. Each layout pass computes the widths and turns every section into DrawModel entries
 * in drawItems; onDraw only replays those entries. Scaling depends on the width cached by
 * measuring, so widths are only meaningful once a nonzero width is known. A section is greyed out
 * in archive mode, when its arrival lies in the past, or when it lies outside the given scopes.
 * These flags are read during layout.
 */
package at.talrerix.ts.views.custom.vehicle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import at.talrerix.ticketing.AppIcons
import at.talrerix.ts.data.models.hafas.Connection
import at.talrerix.ts.data.models.hafas.Section
import at.talrerix.ts.data.models.infocards.Scope
import app.config.TimeProvider
import logging.AppLogger
import prefs.SharedPrefs
import app.support.dpToPx
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

class VehiclesView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : HiltVehiclesView(context, attributeSet, defStyle) {
    private var connection: Connection? = null
    /**
     * Last nonzero measured width, or null until the view has been measured. scaleToDuration
     * returns 0 while it is null.
     */
    private var cachedWidth: Int? = null
    lateinit var sharedPref: SharedPrefs
    lateinit var serverTime: TimeProvider
    private var archive: Boolean = false
    /**
     * Width in pixels given to the longest section; all other sections scale against it.
     */
    private var widthBudget = 0
    private val minItemWidth = context.dpToPx(30f).toInt()
    /**
     * Set back to 0 by setConnection so that updateMinSectionDuration recomputes it for the new
     * sections.
     */
    private var minSectionDuration = 0
    private var sectionCount = 0
    /**
     * Divisor in scaleToDuration. If it is zero, 0 / 0 gives NaN and roundToInt throws;
     * updateMinSectionDuration catches and logs that.
     */
    private var totalDuration = 0L
    /**
     * Cleared once a nonzero width has been cached. After that, later attaches skip measuring.
     */
    private var needsMeasure = true

    /**
     * A single section takes the whole budget. Otherwise the width is the floor of duration times
     * budget over the longest duration, never below minItemWidth. With budget 200 and longest 60,
     * a 15-minute section gets floor(15*200/60) = 50, while a 3-minute section gets 10, which is
     * raised to minItemWidth.
     */
    private fun computeSectionWidth(duration: Int): Int {
        if (sectionCount == 1) {
            return widthBudget
        }
        val scaled = floor(duration.toDouble() * widthBudget / minSectionDuration).toInt()
        return if (scaled <= minItemWidth) minItemWidth else scaled
    }

    /**
     * Unknown ids return null, and the caller then draws neither an icon nor text. An id ending in
     * "-disabled" is tinted grey even for an enabled section; for example, "bus-sev-disabled"
     * gives the bus icon in grey.
     */
    private fun loadIcon(iconName: String?, disabled: Boolean): Drawable? {
        val resId = when (iconName) {
            "cancellation-disabled", "cancellation" -> AppIcons.icCancellation
            "autoreise-disabled", "autoreise" -> AppIcons.icAutoreise
            "bus-disabled", "bus-sev-disabled", "bus-sev", "bus" -> AppIcons.icBus
            "airplane-disabled", "airplane" -> AppIcons.icAirplane
            "shiff-disabled", "schiff-disabled", "schiff" -> AppIcons.icSchiff
            "walk-disabled", "walk" -> AppIcons.icWalk
            "lift-disabled", "lift" -> AppIcons.icLift
            "uBahn-disabled", "uBahn" -> AppIcons.icUBahn
            "standseilbahn-disabled", "standseilbahn" -> AppIcons.icStandseilbahn
            "seilbahn-disabled", "seilbahn" -> AppIcons.icSeilbahn
            "zug-disabled", "zug" -> AppIcons.icZug
            "taxi-disabled", "taxi" -> AppIcons.icTaxi
            "tram-disabled", "tram" -> AppIcons.icTram
            else -> return null
        }
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        if (disabled || iconName?.endsWith("-disabled") == true) {
            drawable.setTint(COLOR_DISABLED_GRAY)
        }
        return drawable
    }

    private var barHeight = context.dpToPx(3f).roundToInt()
    private var iconPadding = context.dpToPx(4f).roundToInt()
    private var sectionGap = context.dpToPx(1f).toInt()
    private var barInset = context.dpToPx(1f).toInt()
    private var barStroke = context.dpToPx(3f)

    /**
     * Rebuilt on every layout pass. Each entry carries its section so onDraw can group the entries
     * by section.
     */
    private val drawItems = ArrayList<DrawModel>()
    private var scopes: List<Scope> = emptyList()

    /**
     * Finds the width for the longest section. Sections whose rounded share of the total duration
     * is at or below the share that minItemWidth takes of the available width each get
     * minItemWidth. The width left over is split among the other sections by duration, and the
     * longest one's share is returned, never below minItemWidth. Example: maxsize 300, 3 sections,
     * gap 1 gives 298 available, and 30 px gives a threshold of round(10.07) = 10%. Durations 5,
     * 45 and 50 leave 268 for 95, so 268/100*52.63 gives 141.
     */
    private fun computeMinItemWidth(
        connection: Connection,
        maxsize: Int,
        minItemWidth: Int,
    ): Int {
        if (connection.sections.isEmpty()) return 0
        val normalWidthGap = minItemWidth
        val availableWidth = maxsize - (connection.sections.size - 1) * sectionGap
        val smallWidthSections = mutableListOf<Section>()
        val largeWidthSections = mutableListOf<Section>()
        val totalSectionDuration = connection.sections.sumOf { it.duration }
        val thresholdPercent = (normalWidthGap.toFloat() * 100 / availableWidth).roundToInt()
        for (section in connection.sections) {
            if ((section.duration.toDouble() * 100 / totalSectionDuration).roundToInt() <= thresholdPercent) {
                smallWidthSections.add(section)
            } else {
                largeWidthSections.add(section)
            }
        }
        var remainingWidth = availableWidth - (smallWidthSections.size * normalWidthGap)
        // Small sections fill all the space, or the width is not positive, as happens before any
        // width is cached.
        if (remainingWidth <= 0) {
            return normalWidthGap
        }
        var totalLargeSectionDuration = 0
        var maxLargeSectionDuration = 0
        for (section in largeWidthSections) {
            totalLargeSectionDuration += section.duration
            if (section.duration > maxLargeSectionDuration) {
                maxLargeSectionDuration = section.duration
            }
        }
        if (totalLargeSectionDuration == 0) {
            return normalWidthGap
        }
        val minWidth = (remainingWidth / 100F * (maxLargeSectionDuration * 100F / totalLargeSectionDuration)).roundToInt()
        return if (minWidth > normalWidthGap) minWidth else normalWidthGap
    }

    /**
     * At its call the duration is the connection's own duration, which setConnection also stored
     * as totalDuration. So for an unchanged connection the result equals cachedWidth, or 0 before
     * measuring.
     */
    private fun scaleToDuration(duration: Long): Int {
        return cachedWidth?.let {
            (it.toDouble() * duration / totalDuration).roundToInt()
        } ?: 0
    }

    // A section is drawn disabled in the archive, when it lies in the past or when it is outside the scope
    private fun isSectionDisabled(section: Section): Boolean {
        return if (archive) {
            true
        } else {
            val sectionTime = section.to.effectiveArrival
            // A section with no arrival time is never treated as past.
            val isPast = sectionTime?.isBefore(serverTime.getCurrentTime()) ?: false
            val isInScope = isInScope(section)
            !(!isPast && isInScope)
        }
    }

    /**
     * With no scopes, every section counts. Otherwise the section must equal a section at an index
     * in some scope's inclusive from..to range. A scope missing either end, or with from greater
     * than to, matches nothing, and out-of-range indices are skipped. For example, scope 1..2
     * covers the second and third sections.
     */
    private fun isInScope(section: Section): Boolean {
        if (scopes.isEmpty()) {
            return true
        }
        return connection?.let { conn ->
            scopes.any { scope ->
                val from = scope.from?.sectionIdx?.toInt() ?: return@any false
                val to = scope.to?.sectionIdx?.toInt() ?: return@any false
                if (from > to) return@any false
                for (i in from..to) {
                    if (conn.sections.size > i && conn.sections[i] == section) {
                        return@any true
                    }
                }
                return@any false
            }
        } ?: false
    }

    /**
     * Appends the background, then the icon or text, then the bar, and onDraw draws in that order.
     * The background always uses the category background or light grey. A disabled section uses
     * barColorDisabled, falling back to the background color, for both the bar and the text. An
     * enabled section uses its bar and font colors, defaulting to white.
     */
    private fun addSectionShapes(
        xOffset: Int,
        section: Section,
        disabled: Boolean,
        sectionWidth: Int,
    ) {
        val category = section.category
        val bg = category.backgroundColor
        val bgColorResId = if (bg != null) Color.parseColor(bg) else COLOR_LIGHT_GRAY

        val disabledColor = category.barColorDisabled
        val bgColor = category.backgroundColor
        val c1 = if (disabledColor != null) Color.parseColor(disabledColor) else null
        val c2 = if (bgColor != null) Color.parseColor(bgColor) else null
        val (barColorResId, fontColorResId) = if (disabled) {
            val color = c1 ?: c2
            Pair(color, color)
        } else {
            val barColor = category.barColor
            val fontColor = category.fontColor
            val barColorValue = barColor?.let { Color.parseColor(it) } ?: COLOR_WHITE
            val fontColorValue = fontColor?.let { Color.parseColor(it) } ?: COLOR_WHITE
            Pair(barColorValue, fontColorValue)
        }

        val backgroundPaint = Paint().apply { color = bgColorResId }
        // A null color leaves the Paint at its default black.
        val barPaint = Paint().apply { barColorResId?.let { color = it } }

        val startX = xOffset.toFloat()
        val endX = (xOffset + sectionWidth).toFloat()

        drawItems.add(
            DrawModel(DrawState.BACKGROUND, backgroundPaint, 0f, height.toFloat(), startX, endX, section = section)
        )

        // If the id is not empty but loadIcon does not know it, nothing is drawn in the middle of
        // the section.
        if (!category.iconId.isNullOrEmpty()) {
            loadIcon(category.iconId, disabled)?.let { icon ->
                val iconWidth = (height - iconPadding * 2) * icon.intrinsicWidth / icon.intrinsicHeight
                val iconOffset = (sectionWidth - iconWidth) / 2
                drawItems.add(
                    DrawModel(
                        DrawState.ICON, Paint(),
                        iconPadding.toFloat(), (height - iconPadding).toFloat(),
                        (xOffset + iconOffset).toFloat(), (xOffset + iconOffset + iconWidth).toFloat(),
                        section = section, drawable = icon,
                    )
                )
            }
        } else {
            val textPaint = Paint().apply {
                textAlign = Paint.Align.LEFT
                isFakeBoldText = true
                textSize = (height / 2).toFloat() - 2f
                fontColorResId?.let { color = it }
            }

            category.displayName?.let { displayName ->
                val textWidth = textPaint.measureText(displayName).toInt()
                // Centers the text. If the text is wider than the section, the start moves left by
                // at most 4 px: a 60 px name in a 40 px section gives -10, capped at -4, so the
                // rest overflows to the right.
                val startPadding = max(-4, (sectionWidth - textWidth) / 2)
                // Ascent is negative, so this places the baseline where the text's vertical center
                // falls at half the height.
                val textYPos = (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2).toInt()
                drawItems.add(
                    DrawModel(
                        DrawState.TEXT, textPaint,
                        0f, 0f, 0f, 0f,
                        startPadding + xOffset.toFloat(), textYPos.toFloat(),
                        section = section, text = displayName,
                    )
                )
            }
        }

        barColorResId?.let { barPaint.color = it }
        drawItems.add(
            DrawModel(
                DrawState.BAR, barPaint,
                (height - barHeight).toFloat(), height.toFloat(),
                startX + barInset, endX - barInset,
                section = section,
            )
        )
    }

    /**
     * Before any width is cached, size is 0 and computeMinItemWidth falls back to minItemWidth.
     * Any exception leaves the earlier values in place.
     */
    private fun updateMinSectionDuration() {
        try {
            val size = connection?.let { scaleToDuration(it.duration) }
            size?.let { connection?.let { widthBudget = computeMinItemWidth(it, size, minItemWidth) } }
            connection?.sections ?: return
            // Keeps the longest section duration as the reference for scaling the widths
            for (section in connection?.sections!!) {
                // Not reset here, so repeated layouts keep the maximum found so far. A leading
                // zero duration is replaced by the next section.
                if (minSectionDuration == 0 || minSectionDuration > 0 && minSectionDuration < section.duration) {
                    minSectionDuration = section.duration
                }
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Without a cached width, measures with unspecified specs and reads the result after posting.
     * Only a nonzero width ends this, so a zero result leaves the next attach to try again.
     */
    private fun requestMeasureWidth() {
        if(!needsMeasure)
            return
        if (cachedWidth == null || cachedWidth == 0) {
            measure(0, 0)
            post {
                cachedWidth = measuredWidth
                if (cachedWidth != 0) {
                    invalidate()
                    needsMeasure = false
                }
            }
        }
        else {
            invalidate()
            needsMeasure = false
        }
    }

    fun setArchive(isArchive: Boolean): VehiclesView {
        // The flag is read in onLayout, so the greyed look changes on the next layout pass.
        if (archive == isArchive) return this
        archive = isArchive
        invalidate()
        return this
    }

    fun setConnection(connection: Connection): VehiclesView {
        this.connection = connection
        totalDuration = connection.duration
        minSectionDuration = 0
        sectionCount = connection.sections.size
        // The layout pass that follows rebuilds drawItems for the new connection.
        requestLayout()
        return this
    }

    fun setScope(reducedScope: List<Scope>): VehiclesView {
        // No layout is requested here; the next layout pass uses the new scopes.
        scopes = reducedScope
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (connection != null) {
            requestMeasureWidth()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until a width is cached and the view has a size.
        if (cachedWidth == null || height == 0 || width == 0) return
        connection?.sections?.forEach { section ->
            val itemsForSection = drawItems.filter { it.section == section }
            for (item in itemsForSection) {
                when (item.drawState) {
                    DrawState.ICON -> canvas.drawIcon(item)
                    DrawState.TEXT -> canvas.drawText(item)
                    DrawState.BAR -> canvas.drawRoundRect(item, barStroke)
                    DrawState.BACKGROUND -> canvas.drawRect(item)
                }
            }
        }
    }

    /**
     * Each section starts after the previous one's width plus the gap: widths 50 and 30 with a 1
     * px gap put the sections at x 0, 51 and 82.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateMinSectionDuration()
        drawItems.clear()
        if (connection != null) {
            var currentX = 0
            connection!!.sections.forEach { section ->
                val disabled = isSectionDisabled(section)
                val sectionWidth = computeSectionWidth(section.duration)
                addSectionShapes(currentX, section, disabled, sectionWidth)
                currentX += sectionWidth + sectionGap
            }
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A zero measurement leaves the previously cached width unchanged.
        if (measuredHeight == 0 || measuredWidth == 0) return
        cachedWidth = measuredWidth
    }

    companion object {
        private val COLOR_WHITE = Color.parseColor("#ffffff")
        private val COLOR_LIGHT_GRAY = Color.parseColor("#f0f0f0")
        private val COLOR_DISABLED_GRAY = Color.parseColor("#888484")
    }
}
