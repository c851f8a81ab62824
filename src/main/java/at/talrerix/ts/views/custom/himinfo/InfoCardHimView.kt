/*
 * Renders a connection's HIM messages as a vertical stack of colored rows, and rebuilds the whole
 * stack on each setConnection call. setConnection filters the entries, addInfoRows decides which
 * ones become rows and where to stop, and addInfoRow inflates and fills each row using
 * categoryColor and the category icon. Non-emergency information entries collapse into one row
 * whose title joins all their headers. Layout options are read from XML attributes once in init
 * and are shared by every method. A tap on the card serializes the entries and opens the detail
 * bottom sheet.
 */
package at.talrerix.ts.views.custom.himinfo

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.config.GsonProvider
import app.support.dpToPx
import app.ui.BrowserUtils
import at.talrerix.ticketing.AppColors
import at.talrerix.ticketing.AppIcons
import at.talrerix.ticketing.AttrStyleables
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.data.models.hafas.Connection
import at.talrerix.ts.data.models.himinfo.HimInfo
import at.talrerix.ts.features.himDetail.HimDetailBottomSheetDirections
import javax.inject.Inject
import labels.LabelStore

class InfoCardHimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InjectableHimInfoLayout(context, attrs, defStyleAttr) {
    @Inject
    lateinit var labels: LabelStore

    /**
     * Stays false when the view is created without attributes; from XML it defaults to true, which
     * puts header and text on one line.
     */
    private var showSubtitle: Boolean = false
    private var maxLines: Int = 1
    /**
     * Number of rows after which a more-messages link replaces the remaining rows; -1 shows every
     * row.
     */
    private var collapseAfter: Int = -1
    private var showEndIcon: Boolean = false

    init {
        orientation = LinearLayout.VERTICAL

        attrs?.let {
            context.obtainStyledAttributes(
                it,
                AttrStyleables.InfoCardHimView,
                0,
                0
            ).apply {
                showSubtitle = getBoolean(AttrStyleables.InfoCardHimView_showSubtitle, true)
                maxLines = getInt(AttrStyleables.InfoCardHimView_maxLines, 1)
                showEndIcon = getBoolean(AttrStyleables.InfoCardHimView_showEndIcon, false)
                collapseAfter = getInt(AttrStyleables.InfoCardHimView_collapseAfter, -1)
                // recycle releases the TypedArray, so every value must be read before this call.
                recycle()
            }
        }
    }

    /**
     * Only called on entries that were already filtered to a non-null header.
     */
    private fun infoText(item: HimInfo): CharSequence = item.header!!

    private fun addDivider() {
        val divider = View(context)

        val topMargin = context.dpToPx(0.5f).toInt()

        divider.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, topMargin
        )
        divider.setBackgroundColor(
            ContextCompat.getColor(
                context,
                AppColors.divider
            )
        )

        addView(divider)
    }

    /**
     * Adds a 16x10 dp direction arrow at the end edge, tinted with the first entry's color passed
     * in by addInfoRows.
     */
    private fun addEndIcon(color: Int) {
        val imageView = ImageView(context).apply {
            val params = LayoutParams(
                context.dpToPx(16f).toInt(),
                context.dpToPx(10f).toInt()
            ).apply {
                gravity = Gravity.END

                marginEnd = context.dpToPx(32f).toInt()
            }

            layoutParams = params
        }

        val drawable = AppCompatResources.getDrawable(
            context,
            AppIcons.directionArrow
        )

        if (drawable != null) {
            // Wrapping lets DrawableCompat tint the icon; if the icon cannot be resolved, the
            // ImageView is still added but stays empty.
            val wrappedDrawable = DrawableCompat.wrap(drawable)

            DrawableCompat.setTint(wrappedDrawable, color)

            imageView.setImageDrawable(wrappedDrawable)
        }

        addView(imageView)
    }

    /**
     * Adds an end-aligned link, labelled from LabelStore, that continues the background of the row
     * above it; whiteText is true when that row was an uncertain-timetable row, which matches its
     * white text.
     */
    private fun addMoreLink(color: Int, whiteText: Boolean) {
        TextView(context).apply {
            setPadding(
                context.dpToPx(12f).toInt(),
                0,
                context.dpToPx(12f).toInt(),
                context.dpToPx(12f).toInt()
            )

            gravity = Gravity.END

            setBackgroundColor(color)

            textSize = 12F
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (whiteText) AppColors.white else AppColors.defaultText
                )
            )

            text = labels.translate("general.him.linkText.moreMessages")

            BrowserUtils.applyRipple(this, false)

            addView(this)
        }
    }

    /**
     * mergedInfoTitles is used only for non-emergency information entries. decreasePadding shrinks
     * the top padding so that a row with the same color as the row above looks joined to it.
     */
    private fun addInfoRow(
        himInfo: HimInfo,
        mergedInfoTitles: String = "",
        decreasePadding: Boolean = false
    ) {
        val view = LayoutInflater.from(context).inflate(
            ResourceIds2.himInfoRow,
            this,
            false
        )

        // Bind textviews + icon
        val title = view.findViewById<TextView>(ResourceIds.himInfoTitle)
        val subtitle = view.findViewById<TextView>(ResourceIds.himInfoText)
        val icon = view.findViewById<ImageView>(ResourceIds.himInfoIcon)

        if (himInfo.category == HimInfo.Category.INFORMATION && himInfo.emergency != true) {
            // Info category --> just display the info title
            title.text = mergedInfoTitles
            subtitle.visibility = GONE

            title.maxLines = this.maxLines
        } else {
            // Make first part a bit bolder
            val titleText = himInfo.header

            // Example: header "Delay" with text "Track works" gives the title "Delay - Track
            // works" and a hidden subtitle; with no text, only "Delay" remains.
            val titleSpannable =
                if (showSubtitle && himInfo.category != HimInfo.Category.BOARDING_TIME) {
                    val headerText =
                        titleText + // Title and subtitle in one line
                            if (himInfo.textPlainWithoutNewlines != null) " - ${himInfo.textPlainWithoutNewlines}" else ""

                    subtitle.visibility = GONE

                    title.maxLines = this.maxLines

                    SpannableString(
                        headerText
                    )
                } else {
                    // Put text in an own row if showSubtitle is disabled or for boarding times
                    subtitle.text = himInfo.textPlainWithoutNewlines

                    subtitle.maxLines = this.maxLines

                    SpannableString(
                        titleText
                    )
                }

            // The bold span covers only the header's characters, from 0 to its length, so any
            // appended text stays regular.
            if (titleText != null) {
                val boldSpan = StyleSpan(Typeface.BOLD)

                titleSpannable.setSpan(
                    boldSpan,
                    0,
                    titleText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            title.text = titleSpannable

            // Use white text for uncertain entries
            if (himInfo.category == HimInfo.Category.UNCERTAIN_TIMETABLE) {
                // Pairs with the uncertainBackground that categoryColor picks for this category.
                val textColor = ContextCompat.getColor(
                    context,
                    AppColors.white
                )

                title.setTextColor(textColor)
                subtitle.setTextColor(textColor)
            }
        }

        // Set icon
        val icon1 = himInfo.category?.categoryIcon(context)

        icon.setImageDrawable(icon1)

        view.setBackgroundColor(
            categoryColor(himInfo.category, himInfo.emergency)
        )

        // Top padding is 2 dp instead of 8 dp when decreasePadding is set; the other sides are
        // always 8 dp.
        view.setPadding(
            context.dpToPx(8f).toInt(),
            (if (decreasePadding) context.dpToPx(2f) else context.dpToPx(8f)).toInt(),
            context.dpToPx(8f).toInt(),
            context.dpToPx(8f).toInt()
        )

        addView(view)
    }

    /**
     * Emergency overrides category, so an emergency CONSTRUCTION entry and an emergency
     * INFORMATION entry both get alertBackground.
     */
    private fun categoryColor(category: HimInfo.Category?, emergency: Boolean?): Int {
        if (emergency == true) {
            return ContextCompat.getColor(
                context,
                AppColors.alertBackground
            )
        }

        val colorId = when (category) {
            HimInfo.Category.BOARDING_TIME, HimInfo.Category.INFORMATION -> AppColors.infoBackground
            HimInfo.Category.EMERGENCY_END -> AppColors.white
            HimInfo.Category.UNCERTAIN_TIMETABLE -> AppColors.uncertainBackground
            // Also: ALTERNATIVE, CANCELLATION, CONSTRUCTION and no category
            else -> AppColors.alertBackground
        }

        return ContextCompat.getColor(
            context,
            colorId
        )
    }

    /**
     * Expects a non-empty list, since it reads index 0; setConnection calls it only when the list
     * has entries.
     */
    private fun addInfoRows(himInfoList: List<HimInfo>) {
        // Background color based on 1st info entry
        val lastColor = categoryColor(himInfoList[0].category, himInfoList[0].emergency)

        // Add either an active direction arrow or divider
        if (showEndIcon) {
            addEndIcon(lastColor)
        } else if (lastColor == ContextCompat.getColor(
                context,
                AppColors.infoBackground
            )
        ) {
            // The comparison uses resolved color values, so the divider appears above all rows
            // when the first entry is a non-emergency BOARDING_TIME or INFORMATION entry.
            addDivider()
        }

        // Uses the same test as the loop's info branch plus a header check; for example, headers
        // "A" and "B" merge into the title "A, B".
        val infoEntries: List<HimInfo> =
            himInfoList.filter { it.category == HimInfo.Category.INFORMATION && it.emergency != true && it.header != null }

        // Join the headers of all info entries into one title
        val mergedInfoTitles = infoEntries.joinToString(", ") { str -> infoText(str) }

        // showedInfo lets only the first information entry produce the merged row; later
        // information entries are skipped.
        var showedInfo = false
        var rowCount = 0

        var lastHadUncertainInfo = false
        // Int.MIN_VALUE marks that no row has been added yet, so the link can never appear before
        // the first row.
        var colorBeforeLast = Int.MIN_VALUE

        for (himInfo in himInfoList) {
            // Don't show information entries directly
            // Only show title of first Information category element
            if (himInfo.category == HimInfo.Category.INFORMATION && himInfo.emergency != true) {
                // Show more info link if the row count reaches collapseAfter
                if (showedInfo.not()) {
                    // Example with collapseAfter 2: after two rows, the next entry that would add
                    // a row adds the link instead, in the previous row's color, and the loop ends.
                    // Information entries that were already merged hit continue before any check,
                    // so they never trigger the link.
                    if (collapseAfter > -1 && rowCount == collapseAfter && colorBeforeLast != Int.MIN_VALUE) {
                        addMoreLink(
                            colorBeforeLast,
                            lastHadUncertainInfo
                        )
                        return
                    }

                    addInfoRow(
                        himInfo,
                        mergedInfoTitles
                    )

                    // The merged row always has infoBackground and non-white text, so a link after
                    // it uses the default text color.
                    rowCount++
                    colorBeforeLast = categoryColor(himInfo.category, himInfo.emergency)
                    lastHadUncertainInfo = false

                    showedInfo = true
                }
                continue
            }

            // Show more info link if the row count reaches collapseAfter
            if (collapseAfter > -1 && rowCount == collapseAfter && colorBeforeLast != Int.MIN_VALUE) {
                // Same collapse rule for ordinary entries; the link only appears when another row
                // would have followed.
                addMoreLink(
                    colorBeforeLast,
                    lastHadUncertainInfo
                )
                return
            }

            val color = categoryColor(himInfo.category, himInfo.emergency)

            // decreasePadding is true when this row's color equals the previous row's color, for
            // example two successive CANCELLATION entries, which both get alertBackground.
            addInfoRow(
                himInfo,
                decreasePadding = colorBeforeLast == color
            )

            // Tracked so the link's text color matches this row if the next entry triggers the
            // collapse.
            rowCount++
            lastHadUncertainInfo = himInfo.category == HimInfo.Category.UNCERTAIN_TIMETABLE
            colorBeforeLast = color
        }
    }

    private fun openDetails(
        himInfoList: List<HimInfo>?,
        connection: Connection?,
        mainActivity: MainActivity,
        view: View
    ) {
        // Nothing opens when the connection is null; a non-null list implies a non-null
        // connection, because the list was derived from it.
        if (himInfoList != null) {
            // The details travel to the sheet as a single JSON string argument built with the
            // shared Gson instance.
            val dt = GsonProvider.gson.toJson(
                HimInfoDetails(
                    himInfoList,
                    connection!!.from.name,
                    connection.to.name
                )
            )
            val action = HimDetailBottomSheetDirections.actionHimDetailBottomSheet(dt)

            mainActivity.navController.navigate(action)
        }
    }

    fun setConnection(connection: Connection?, mainActivity: MainActivity) {
        // Clears the rows from any earlier call so that repeated binding does not stack rows.
        removeAllViews()

        // Dropping entries without a category or header guarantees the non-null header that
        // infoText and the bold span rely on.
        val himInfoList =
            connection?.himInfoList?.filter { it.category != null && it.header != null }

        if (himInfoList?.isNotEmpty() == true) {
            addInfoRows(himInfoList)
        }

        // Each call replaces the previous listener. The listener captures the filtered list, so
        // the sheet receives the same entries as the rows, including entries hidden behind the
        // more link.
        setOnClickListener {
            openDetails(
                himInfoList,
                connection,
                mainActivity,
                it
            )
        }
    }
}
