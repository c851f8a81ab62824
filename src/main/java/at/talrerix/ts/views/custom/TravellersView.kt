/*
 * Renders a coloured summary of a journey's passengers, with entries separated by a comma and a
 * newline, and sets a matching accessibility description. setPassengers drives everything.
 * buildTravellersText sorts passengers into the user, remembered travellers and anonymous counts
 * per type. It then picks which names to show, folds the rest into an "additional travellers"
 * count and joins the pieces. Names are tinted by passengerColor, which looks up the colour id
 * among the person colours from SharedPrefs and falls back to the neutral colour.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import at.talrerix.ticketing.AppColors
import at.talrerix.ts.data.models.infocards.Passenger
import at.talrerix.ts.data.models.infocards.PassengerType
import at.talrerix.ts.data.models.user.PersonColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import labels.LabelStore
import prefs.SharedPrefs
import logging.AppLogger

@AndroidEntryPoint
class TravellersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TravellersViewBase(context, attrs, defStyleAttr) {

    @Inject
    lateinit var sharedPref: SharedPrefs

    @Inject
    lateinit var labels: LabelStore

    init {
        setTextSize(12f)
    }

    /**
     * Picks the singular or plural label by count. The count goes in as text such as "3 x", while
     * formatAdditionalTravellersSummary passes the bare number.
     */
    private fun formatAdultsSummary(count: Int): CharSequence {
        val countStr = "$count x"
        return if (count == 1) {
            labels.translate("travelers.summary.adult_one", countStr)
        } else {
            labels.translate("travelers.summary.adult_many", countStr)
        }
    }

    private fun formatAdditionalTravellersSummary(count: Int): CharSequence {
        return if (count == 1) {
            labels.translate("travelers.summary.additionalTravelers_one", count)
        } else {
            labels.translate("travelers.summary.additionalTravelers_many", count)
        }
    }

    /**
     * The user is shown with the "me" label instead of a first name. A null name becomes an empty
     * span, so the element still exists in the list.
     */
    private fun passengerText(passenger: Passenger, isMe: Boolean) : SpannableStringBuilder {
        val text = if (isMe) {
            labels.translate("travelers.summary.me")
        } else {
            passenger.firstName
        }
        val ssb = SpannableStringBuilder()
        val passengerColorSpan = ForegroundColorSpan(passengerColor(passenger.colorId))
        ssb.append(text ?: "", passengerColorSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return ssb
    }

    /**
     * Uses the given key whatever the count, so 2 dogs become the dog label with the argument "2
     * x".
     */
    private fun formatCountSummary(number: Int, labelKey: String): CharSequence {
        val countStr = "$number x"
        return labels.translate(labelKey, countStr)
    }

    /**
     * Returns the neutral colour when colorId is null or empty, when no person colour matches it
     * (or none are available, as in edit mode), or when its defaultColor cannot be parsed.
     */
    @ColorInt
    private fun passengerColor(colorId: String?): Int {
        val passengerColorValue = if (colorId.isNullOrEmpty()) {
            null
        } else {
            getPersonColors()
                ?.find { colorId == it.colorId }
                ?.defaultColor
        }

        return if (passengerColorValue != null) {
            try {
                Color.parseColor(passengerColorValue)
            } catch (e: IllegalArgumentException) {
                AppLogger.d(e)
                ContextCompat.getColor(context, AppColors.neutral)
            }
        } else {
            ContextCompat.getColor(context, AppColors.neutral)
        }
    }

    /**
     * Returns an empty string for null or empty input and for any exception thrown while building.
     */
    private fun buildTravellersText(passengers: List<Passenger>?): CharSequence {
        if (passengers.isNullOrEmpty()) return ""

        try {
            var me: Passenger? = null
            val travellers = mutableListOf<Passenger>()
            var totalTravellers = 0

            var adultCount = 0
            var childCount = 0
            var youngsterCount = 0
            var dogCount = 0
            var bikeCount = 0

            var carCount = 0
            var motorbikeCount = 0

            // Only passengers that are neither the user nor remembered are counted by type, so
            // vehicles, dogs and bikes come from that group alone. A passenger with me = true
            // counts as the user even if also remembered, and a later one replaces an earlier one
            // while still adding to the total.
            for (passenger in passengers) {
                when {
                    passenger.me == true -> {
                        me = passenger
                        totalTravellers++
                    }
                    passenger.remembered == true -> {
                        travellers.add(passenger)
                        totalTravellers++
                    }
                    else -> when (passenger.type) {
                        PassengerType.ADULT -> adultCount++
                        PassengerType.YOUNGSTER -> youngsterCount++
                        PassengerType.CHILD -> childCount++
                        PassengerType.DOG -> dogCount++
                        PassengerType.BIKE -> bikeCount++
                        PassengerType.CAR -> carCount++
                        PassengerType.MOTORBIKE -> motorbikeCount++
                        null -> Unit
                    }
                }
            }

            // Only people are counted here. Dogs, bikes and vehicles are listed separately and are
            // never folded into the additional-travellers number.
            val otherCount = adultCount + youngsterCount + childCount

            val elements = mutableListOf<CharSequence>()

            // Vehicles
            if (carCount > 0) elements.add(formatCountSummary(carCount, "travelers.summary.car_one"))
            if (motorbikeCount > 0) elements.add(formatCountSummary(motorbikeCount, "travelers.summary.motorbike_one"))

            // Travellers
            when {
                // With fewer than 4 named travellers, all of them are listed. Otherwise two names
                // are kept and the rest are counted: the user plus 4 remembered gives me, the
                // first remembered, and 3 additional.
                totalTravellers > 0 && otherCount == 0 -> {
                    // only the user and remembered travellers
                    when {
                        totalTravellers < 4 -> {
                            me?.let { elements.add(passengerText(passenger = it, isMe = true)) }
                            travellers.forEach { elements.add(passengerText(it, isMe = false)) }
                        }
                        me != null -> {
                            elements.add(passengerText(passenger = me, isMe = true))
                            elements.add(passengerText(travellers[0], isMe = false))
                            elements.add(formatAdditionalTravellersSummary(totalTravellers - 2))
                        }
                        else -> {
                            // Reached only when me is null and totalTravellers is at least 4, so
                            // travellers holds at least two entries.
                            elements.add(passengerText(travellers[0], isMe = false))
                            elements.add(passengerText(travellers[1], isMe = false))
                            elements.add(formatAdditionalTravellersSummary(totalTravellers - 2))
                        }
                    }
                }
                // Named travellers are capped at two and the anonymous people are added to the
                // count. The user, one remembered and 3 adults give me, the remembered name and 3
                // additional. The user, two remembered and one child give me, the first remembered
                // and (3 - 2) + 1 = 2 additional.
                totalTravellers > 0 && otherCount > 0 -> {
                    when (totalTravellers) {
                        1 -> {
                            if (me != null) {
                                elements.add(passengerText(passenger = me, isMe = true))
                                elements.add(formatAdditionalTravellersSummary(otherCount))
                            } else {
                                elements.add(passengerText(travellers[0], isMe = false))
                                elements.add(formatAdditionalTravellersSummary(otherCount))
                            }
                        }
                        2 -> {
                            if (me != null) {
                                elements.add(passengerText(passenger = me, isMe = true))
                                elements.add(passengerText(travellers[0], isMe = false))
                                elements.add(formatAdditionalTravellersSummary(otherCount))
                            } else {
                                elements.add(passengerText(travellers[0], isMe = false))
                                elements.add(passengerText(travellers[1], isMe = false))
                                elements.add(formatAdditionalTravellersSummary(otherCount))
                            }
                        }
                        else -> {
                            if (me != null) {
                                elements.add(passengerText(passenger = me, isMe = true))
                                elements.add(passengerText(travellers[0], isMe = false))
                                elements.add(formatAdditionalTravellersSummary((totalTravellers - 2) + otherCount))
                            } else {
                                elements.add(passengerText(travellers[0], isMe = false))
                                elements.add(passengerText(travellers[1], isMe = false))
                                elements.add(formatAdditionalTravellersSummary((totalTravellers - 2) + otherCount))
                            }
                        }
                    }
                }
                // Without named travellers, the anonymous people are listed by type instead of as
                // one count.
                totalTravellers == 0 && otherCount > 0 -> {
                    if (adultCount > 0) elements.add(formatAdultsSummary(adultCount))
                    if (youngsterCount > 0) elements.add(formatCountSummary(youngsterCount, "travelers.summary.juvenile_one"))
                    if (childCount > 0) elements.add(formatCountSummary(childCount, "travelers.summary.child_one"))
                }
            }

            // Dogs and bikes
            if (dogCount > 0) elements.add(formatCountSummary(dogCount, "travelers.summary.dog_one"))
            // Dog and bike entries always come last. When no people are present, no traveller
            // branch above matches, and the summary holds only these and the vehicle entries.
            if (bikeCount > 0) elements.add(formatCountSummary(bikeCount, "travelers.summary.bike_one"))

            // Puts ",\n" between elements but not after the last one, so three elements give
            // "A,\nB,\nC". An empty list yields an empty builder.
            return elements.foldIndexed(SpannableStringBuilder()) { index, builder, element ->
                builder.append(element)
                if (index < elements.lastIndex) {
                    builder.append(",\n")
                }
                builder
            }
        } catch (ex: Exception) {
            AppLogger.d(ex)
            return ""
        }
    }

    private fun updateContentDescription(passengers: List<Passenger>?, v: CharSequence) {
        // A lone passenger who is the user gets a fixed description. Every other list gets the
        // list label, then ": " and the summary text.
        contentDescription = if (passengers?.size == 1 && passengers.first().me == true) {
            labels.translate("homescreen.infocards.passengerMe.altText")
        } else {
            labels.translate("homescreen.infocards.passengerList.altText") + ": $v"
        }
    }

    private fun getPersonColors(): List<PersonColor>? {
        // In layout preview the injected preferences are not used, so every name gets the neutral
        // colour.
        return if (isInEditMode) {
            null
        } else {
            sharedPref.getPersonColors()
        }
    }

    /**
     * The text is always replaced, but the content description is updated only for a non-empty
     * summary. An empty or failed list therefore leaves the previous description in place.
     */
    fun setPassengers(passengers: List<Passenger>?) {
        val v = buildTravellersText(passengers)
        text = v
        if (v.isNotEmpty()) {
            updateContentDescription(passengers, v)
        }
    }
}
