/*
 * Builds the one info-card text for a multi-section trip at one fixed moment. On construction,
 * currentCard checks the trip against the timing window first. The first section whose resolved
 * state is non-null then fixes the phase, and that phase plus the section's realtime flag picks
 * one of eight builders. Builders format durations from currentTime to a departure or arrival with
 * formatShortDuration and compose Labels translations, falling back from the ticket-info text to
 * right-hand and then left-hand texts when one is blank. The scheduled departure, riding and
 * switching builders append the translated scheduled marker.
 */
package app.torrenor

import app.config.fromEpochMillis
import app.config.isBetween
import app.config.toEpochMillis
import app.infocard.InfoCard
import app.infocard.TorreNorState
import app.support.formatShortDuration
import at.talrerix.ts.data.models.apiModels.TorreNorTimings
import at.talrerix.ts.data.models.hafas.Section
import datetime.DateFormat2 as DateTimePattern
import java.time.Duration
import labels.Labels

/**
 * Sections are treated as an ordered trip: the first supplies the start of the time window, the
 * last its end, and index + 1 the following leg. currentTime is epoch milliseconds, converted with
 * fromEpochMillis wherever a Duration is measured.
 */
class InfoCardFactory(
    private val sections: List<Section>,
    private val currentTime: Long,
    private val timings: TorreNorTimings?,
    private val labels: Labels
) {

    /**
     * Scans sections in list order and stops at the first one whose resolver returns a state, so
     * an earlier match wins even if a later section would also resolve. Returns null when none
     * resolves, which leaves buildInitialCard with no card. nextSection is the immediate
     * neighbour, possibly a walk, and is null for the last section.
     */
    fun findCurrentState(): TorreNorState? {
        sections.forEachIndexed { index, section ->
            val state = SectionStateResolver(section, sections, currentTime).resolve()
            if (state != null) {
                return TorreNorState(
                    sectionState = state,
                    index = index,
                    section = section,
                    nextSection = sections.getOrNull(index + 1),
                    progress = computeProgress(section, state, currentTime)
                )
            }
        }
        return null
    }

    /**
     * Skips walks after the current index and returns the first riding section, or null when only
     * walks or nothing follow. Example: for [train, walk, bus] at index 0, index 1 is a walk, so
     * the bus at index 2 is returned.
     */
    private fun findNextSection(torreNorState: TorreNorState): Section? {
        for (index in torreNorState.index + 1 until sections.size) {
            val section = sections[index]
            if (!section.isWalk) {
                return section
            }
        }
        return null
    }

    /**
     * Gives 0 before departure and 100 once switching or arrived. While present, it is the elapsed
     * share of the section in whole percent, truncated by toInt and not clamped; a missing time
     * counts as 0 millis. Example: departure 10:00, arrival 10:40 and now 10:10 give 10/40 = 0.25,
     * so 25.
     */
    private fun computeProgress(section: Section, sectionState: SectionState, currentTime: Long): Int {
        return when (sectionState) {
            SectionState.PRE_DEPARTURE -> 0
            SectionState.PRESENT -> {
                val arrival = section.to.effectiveArrival?.toEpochMillis() ?: 0L
                val departure = section.from.effectiveDeparture?.toEpochMillis() ?: 0L
                (((currentTime - departure) / (arrival - departure).toDouble()) * 100).toInt()
            }
            SectionState.SWITCHING -> 100
            SectionState.DESTINATION_REACHED -> 100
        }
    }

    /**
     * Evaluated once during construction from the fixed currentTime, so it never changes
     * afterwards. The builders it runs read only constructor properties, which are already set at
     * this point.
     */
    val currentCard: InfoCard? = buildInitialCard()

    /**
     * Returns null outside the time window or when no section resolves. Otherwise, each phase has
     * a realtime builder and a scheduled builder, chosen by the current section's hasRealtime.
     */
    private fun buildInitialCard(): InfoCard? {
        if (!isWithinTimeWindow()) return null
        val travelState = findCurrentState() ?: return null
        val currentSection = travelState.section
        val displayState = travelState.sectionState
        return when (displayState) {
            SectionState.PRE_DEPARTURE ->
                if (currentSection.hasRealtime) buildChangeDepartureCard(currentSection)
                else buildDepartureCard(currentSection)
            SectionState.PRESENT ->
                if (currentSection.hasRealtime) buildPresentDuringJourneyCard(travelState)
                else buildPresentCard(travelState)
            SectionState.SWITCHING -> {
                // A switching state with only walks ahead yields no card. Both the realtime and the
                // scheduled card describe the next non-walk section's departure.
                val nextSection = findNextSection(travelState) ?: return null
                // The realtime builder looks up the next riding section itself, while the
                // scheduled one gets it passed in.
                if (currentSection.hasRealtime) buildSwitchingChangeCard(travelState)
                else buildSwitchingCard(nextSection)
            }
            SectionState.DESTINATION_REACHED ->
                if (currentSection.hasRealtime) buildArrivedDefaultCard(travelState)
                else buildArrivedCard(travelState)
        }
    }

    /**
     * Scheduled card before departure, reached only when the section has no realtime, so the flag
     * stored is false. The platform form of the text needs both a category place and a departure
     * platform. Otherwise the departureTo form names the direction, or the section's end stop when
     * no direction is set.
     */
    private fun buildDepartureCard(currentSection: Section): InfoCard {
        val effectiveDeparture = currentSection.from.effectiveDeparture
        val toDeparture = Duration.between(fromEpochMillis(currentTime), effectiveDeparture)
        val departureFormatted = DateTimePattern.HH_mm.createFormatter().format(effectiveDeparture)
        val durationFormatted = toDeparture.formatShortDuration(labels)
        val departureTicketInfo = currentSection.from.effectiveDeparturePlatform
        val infoCardTicketInfo = when {
            departureTicketInfo != null && currentSection.category.place != null -> labels.translate(
                "infoCards.cardTicketinfo.departure",
                durationFormatted,
                "${currentSection.category.place?.localized} $departureTicketInfo",
                currentSection.category.direction ?: currentSection.to.name
            )
            else -> labels.translate(
                "infoCards.cardTicketinfo.departureTo",
                durationFormatted,
                currentSection.category.direction ?: currentSection.to.name
            )
        }
        // A blank translation falls back to the HH:mm departure clock time; either way the
        // translated scheduled marker is appended in parentheses.
        return InfoCard(
            "${if (infoCardTicketInfo.isBlank()) departureFormatted else infoCardTicketInfo} (${labels.translate("infoCards.cardTicketinfo.scheduled")})",
            currentSection.hasRealtime
        )
    }

    /**
     * Realtime counterpart of buildDepartureCard: it makes the same text choice, but adds no
     * scheduled marker and keeps the change.left and change.right texts as further fallbacks.
     */
    private fun buildChangeDepartureCard(currentSection: Section): InfoCard {
        val effectiveDeparture = currentSection.from.effectiveDeparture
        val departureTicketInfo = currentSection.from.effectiveDeparturePlatform
        val toDeparture = Duration.between(fromEpochMillis(currentTime), effectiveDeparture)
        val durationFormatted = toDeparture.formatShortDuration(labels)
        var cardArrivalLeft = labels.translate(
            "torrenor.infocard.start.change.left",
            durationFormatted
        )
        var cardArrivalRight = ""
        val infoCardTicketInfo = when {
            departureTicketInfo != null && currentSection.category.place != null -> {
                cardArrivalRight = labels.translate(
                    "torrenor.infocard.start.change.right",
                    "${currentSection.category.place?.localized} $departureTicketInfo"
                )
                labels.translate(
                    "infoCards.cardTicketinfo.departure",
                    durationFormatted,
                    "${currentSection.category.place?.localized} $departureTicketInfo",
                    currentSection.category.direction ?: currentSection.to.name
                )
            }
            else -> labels.translate(
                "infoCards.cardTicketinfo.departureTo",
                durationFormatted,
                currentSection.category.direction ?: currentSection.to.name
            )
        }
        // Order is ticket info, then the platform text, then the countdown text. cardArrivalRight
        // is filled only in the platform branch, where the ticket info is also set, so it is used
        // only if that translation is blank.
        return InfoCard(
            if (!infoCardTicketInfo.isBlank()) infoCardTicketInfo else if (!cardArrivalRight.isBlank()) cardArrivalRight else cardArrivalLeft,
            currentSection.hasRealtime
        )
    }

    /**
     * Scheduled card while riding a section without realtime. durationFormatted counts down to
     * this section's arrival, and durationToNextSectionFormatted counts down to the following
     * section's departure. scheduledHasRealtime takes the following section's flag, or false when
     * there is none.
     */
    private fun buildPresentCard(torreNorState: TorreNorState): InfoCard {
        val section = torreNorState.section
        val arrivalTime = section.to.effectiveArrival
        val toArrival = Duration.between(fromEpochMillis(currentTime), arrivalTime)
        val durationFormatted = toArrival.formatShortDuration(labels)
        val sections = sections
        val sectionsSize = sections.size

        // Scheduled text
        var infoCardTicketInfo = ""
        var infoCardSubline: String? = null
        // Realtime text
        var cardArrivalLeft = ""
        var cardArrivalRight = ""

        // Scheduled bool
        val scheduledHasRealtime: Boolean = torreNorState.nextSection?.hasRealtime ?: false

        // A non-final section gets a card about the transfer into the next leg. With a single
        // section, index 0 is already the last index, so the final-arrival branch runs instead.
        if (sectionsSize > 1 && torreNorState.index < sections.lastIndex) {
            val nextSection = torreNorState.nextSection
            val nextSectionDepartureTime = nextSection?.from?.effectiveDeparture
            val durationToNextSection = Duration.between(fromEpochMillis(currentTime), nextSectionDepartureTime)
            val durationToNextSectionFormatted = durationToNextSection.formatShortDuration(labels)
            cardArrivalLeft = labels.translate(
                "torrenor.infocard.start.default.left",
                durationToNextSectionFormatted
            )
            // A riding next leg gives a change-station headline plus a departure subline. A
            // walking next leg gives only an arrival headline naming the station where the walk
            // starts.
            when {
                nextSection != null && !nextSection.isWalk -> {
                    cardArrivalRight = labels.translate(
                        "torrenor.infocard.duringjourney.changestation.right",
                        nextSection.from.name
                    )
                    // The subline names place and platform only when both are known, as in
                    // buildDepartureCard.
                    val firstTransfer = nextSection.category.place != null && nextSection.from.effectiveDeparturePlatform != null
                    infoCardTicketInfo = labels.translate(
                        "infoCards.cardTicketinfo.switchStation",
                        durationFormatted,
                        nextSection.from.name
                    )
                    infoCardSubline = if (firstTransfer) {
                        labels.translate(
                            "infoCards.cardTicketinfo.departure",
                            durationToNextSectionFormatted,
                            "${nextSection.category.place?.localized} ${nextSection.from.effectiveDeparturePlatform}",
                            nextSection.category.direction ?: nextSection.to.name
                        )
                    } else {
                        labels.translate(
                            "infoCards.cardTicketinfo.departureTo",
                            durationToNextSectionFormatted,
                            nextSection.category.direction ?: nextSection.to.name
                        )
                    }
                }
                else -> {
                    infoCardTicketInfo = labels.translate(
                        "infoCards.cardTicketinfo.arrivalStation",
                        durationFormatted,
                        nextSection?.from?.name.orEmpty()
                    )
                }
            }
        } else
            if (torreNorState.index == sectionsSize - 1) {
                // Last section: announce arrival at its end stop, adding place and arrival
                // platform when both are known.
                val finalSection = sections.last()
                infoCardTicketInfo = when {
                    finalSection.category.place != null && finalSection.to.effectiveArrivalPlatform != null -> labels.translate(
                        "infoCards.cardTicketinfo.arrivalStationPlatform",
                        durationFormatted,
                        finalSection.to.name,
                        "${finalSection.category.place?.localized} ${finalSection.to.effectiveArrivalPlatform}"
                    )
                    else -> labels.translate(
                        "infoCards.cardTicketinfo.arrivalStation",
                        durationFormatted,
                        finalSection.to.name
                    )
                }
            }

        // The description falls back from ticket info to the right text and then the left text,
        // always with the scheduled marker. The subline gets the marker only when present and
        // stays null otherwise.
        return InfoCard(
            "${if (infoCardTicketInfo.isBlank()) if (!cardArrivalRight.isBlank()) cardArrivalRight else cardArrivalLeft else infoCardTicketInfo} (${labels.translate("infoCards.cardTicketinfo.scheduled")})",
            section.hasRealtime,
            if (infoCardSubline != null) {
                "$infoCardSubline (${labels.translate("infoCards.cardTicketinfo.scheduled")})"
            } else infoCardSubline,
            scheduledHasRealtime
        )
    }

    /**
     * Realtime card while riding. Unlike buildPresentCard, the left text counts down to this
     * section's arrival. A walking next leg gets default.right, every other next leg (null
     * included) takes the change-station path, and no scheduled marker is added.
     */
    private fun buildPresentDuringJourneyCard(torreNorState: TorreNorState): InfoCard {
        val section = torreNorState.section
        val arrivalTime = section.to.effectiveArrival
        val toArrival = Duration.between(fromEpochMillis(currentTime), arrivalTime)
        var infoCardTicketInfo = ""
        var infoCardSubline: String? = null
        var cardArrivalLeft = ""
        var cardArrivalRight = ""
        // Scheduled bool
        var scheduledHasRealtime: Boolean = false

        // toMinutes truncates toward zero, so any gap shorter than a full minute, before or after
        // arrival, counts as about to arrive. The other texts stay blank, so the description
        // becomes this right text.
        if (toArrival.toMinutes() == 0L) {
            cardArrivalRight = labels.translate(
                "torrenor.infocard.duringjourney.abouttoarrive.right",
                section.to.name
            )
        } else {
            val sections = sections
            val sectionsSize = sections.size
            val durationToArrivalFormatted = toArrival.formatShortDuration(labels)
            if (sectionsSize > 1 && torreNorState.index < sectionsSize - 1) {
                val nextSection = torreNorState.nextSection
                val nextSectionDepartureTime = nextSection?.from?.effectiveDeparture
                // Computed before the branch, but only formatted and used on the change-station
                // path.
                val durationToNextSection = Duration.between(fromEpochMillis(currentTime), nextSectionDepartureTime)
                cardArrivalLeft = labels.translate(
                    "torrenor.infocard.start.default.left",
                    durationToArrivalFormatted
                )
                when {
                    nextSection != null && nextSection.isWalk -> {
                        cardArrivalRight = labels.translate(
                            "torrenor.infocard.duringjourney.default.right",
                            nextSection.from.name
                        )
                        infoCardTicketInfo = labels.translate(
                            "infoCards.cardTicketinfo.arrivalStation",
                            durationToArrivalFormatted,
                            nextSection.from.name
                        )
                    }
                    else -> {
                        cardArrivalRight = labels.translate(
                            "torrenor.infocard.duringjourney.changestation.right",
                            nextSection?.from?.name.orEmpty()
                        )
                        // The platform subline needs both place and departure platform of the next
                        // leg. The orEmpty calls turn a missing name or direction into an empty
                        // argument.
                        val firstTransfer = nextSection?.category?.place != null && nextSection.from.effectiveDeparturePlatform != null
                        infoCardTicketInfo = labels.translate(
                            "infoCards.cardTicketinfo.switchStation",
                            durationToArrivalFormatted,
                            nextSection?.from?.name.orEmpty()
                        )
                        val durationToNextSectionFormatted = durationToNextSection.formatShortDuration(labels)
                        infoCardSubline = when {
                            firstTransfer -> {
                                labels.translate(
                                    "infoCards.cardTicketinfo.departure",
                                    durationToNextSectionFormatted,
                                    "${nextSection?.category?.place?.localized} ${nextSection?.from?.effectiveDeparturePlatform}",
                                    (nextSection?.category?.direction ?: nextSection?.to?.name).orEmpty()
                                )
                            }
                            else -> {
                                labels.translate(
                                    "infoCards.cardTicketinfo.departureTo",
                                    durationToNextSectionFormatted,
                                    (nextSection?.category?.direction ?: nextSection?.to?.name).orEmpty()
                                )
                            }
                        }
                        // Set only on this path; the flag stays false for the about-to-arrive,
                        // walk and final-section cases.
                        scheduledHasRealtime = nextSection?.hasRealtime == true
                    }
                }
            } else if (torreNorState.index == sections.lastIndex) {
                // Final section: arrival text with place and platform when both exist, otherwise
                // station only.
                infoCardTicketInfo = when {
                    section.category.place != null && section.to.effectiveArrivalPlatform != null -> labels.translate(
                        "infoCards.cardTicketinfo.arrivalStationPlatform",
                        durationToArrivalFormatted,
                        section.to.name,
                        "${section.category.place?.localized} ${section.to.effectiveArrivalPlatform}"
                    )
                    else -> labels.translate(
                        "infoCards.cardTicketinfo.arrivalStation",
                        durationToArrivalFormatted,
                        section.to.name
                    )
                }
            }
        }

        // Same fallback order as the scheduled builder, but without markers. The subline is passed
        // through unchanged and is null unless a change to a riding leg follows.
        return InfoCard(
            description = if (infoCardTicketInfo.isBlank()) if (!cardArrivalRight.isBlank()) cardArrivalRight else cardArrivalLeft else infoCardTicketInfo,
            isRealtime = section.hasRealtime,
            scheduledSubline = infoCardSubline,
            scheduledHasRealtime = scheduledHasRealtime
        )
    }

    /**
     * Scheduled arrival card: a walk gets a text with no station argument, and any other section
     * names its end stop.
     */
    private fun buildArrivedCard(torreNorState: TorreNorState): InfoCard {
        return if (torreNorState.section.isWalk) {
            InfoCard(
                description = labels.translate("torrenor.infocard.arrived.walk.right"),
                isRealtime = torreNorState.section.hasRealtime
            )
        } else {
            InfoCard(
                description = labels.translate("torrenor.infocard.arrived.norealtime.right", torreNorState.section.to.name),
                isRealtime = torreNorState.section.hasRealtime
            )
        }
    }

    /**
     * The realtime arrival card names the end stop whether or not the section is a walk.
     */
    private fun buildArrivedDefaultCard(torreNorState: TorreNorState): InfoCard {
        return InfoCard(
            description = labels.translate("torrenor.infocard.arrived.default.right", torreNorState.section.to.name),
            isRealtime = torreNorState.section.hasRealtime
        )
    }

    /**
     * Realtime switching card for the next non-walk section's departure; platform text needs both
     * place and departure platform.
     */
    private fun buildSwitchingChangeCard(torreNorState: TorreNorState): InfoCard {
        // buildInitialCard calls this only after finding a next riding section, so from there the
        // fallback to the current section is not taken.
        val section = findNextSection(torreNorState) ?: torreNorState.section
        val departureTime = section.from.effectiveDeparture
        val toDeparture = Duration.between(fromEpochMillis(currentTime), departureTime)
        val durationFormatted = toDeparture.formatShortDuration(labels)
        var infoCardTicketInfo = ""
        // The countdown text is always computed and serves as the last fallback when both
        // translations come out blank.
        val cardArrivalLeft = labels.translate(
            "torrenor.infocard.start.change.left",
            durationFormatted
        )
        var cardArrivalRight = ""

        when {
            section.category.place != null && section.from.effectiveDeparturePlatform != null -> {
                cardArrivalRight = labels.translate(
                    "torrenor.infocard.start.change.right",
                    "${section.category.place?.localized} ${section.from.effectiveDeparturePlatform}"
                )
                // departureFrom adds the station name to the place and platform, unlike the
                // departure key used before the trip starts.
                infoCardTicketInfo = labels.translate(
                    "infoCards.cardTicketinfo.departureFrom",
                    durationFormatted,
                    section.from.name,
                    "${section.category.place?.localized} ${section.from.effectiveDeparturePlatform}",
                    section.category.direction ?: section.to.name
                )
            }
            else -> {
                // Without both place and platform, only the direction (or the section's end stop)
                // is named.
                infoCardTicketInfo = labels.translate(
                    "infoCards.cardTicketinfo.departureTo",
                    durationFormatted,
                    section.category.direction ?: section.to.name
                )
            }
        }

        return InfoCard(
            if (!infoCardTicketInfo.isBlank())
                infoCardTicketInfo
            else if (!cardArrivalRight.isBlank())
                cardArrivalRight
            else
                cardArrivalLeft,
            section.hasRealtime
        )
    }

    /**
     * The section passed in is the next riding leg found by buildInitialCard. Its departure,
     * platform and hasRealtime flag are used, not those of the section being switched from.
     */
    private fun buildSwitchingCard(currentSection: Section): InfoCard {
        val departureTime = currentSection.from.effectiveDeparture
        // Starts as the HH:mm departure time and is replaced by the composed departure text
        // whenever that text is not blank.
        var infoCardSubline = DateTimePattern.HH_mm.createFormatter().format(currentSection.from.effectiveDeparture)
        val toDeparture = Duration.between(fromEpochMillis(currentTime), departureTime)
        val durationFormatted = toDeparture.formatShortDuration(labels)
        val cardDeparture = when {
            currentSection.category.place != null && currentSection.from.effectiveDeparturePlatform != null ->
                labels.translate(
                    "infoCards.cardTicketinfo.departureFrom",
                    durationFormatted,
                    currentSection.from.name,
                    "${currentSection.category.place?.localized} ${currentSection.from.effectiveDeparturePlatform}",
                    currentSection.category.direction ?: currentSection.to.name
                )
            else ->
                labels.translate(
                    "infoCards.cardTicketinfo.departureTo",
                    durationFormatted,
                    currentSection.category.direction ?: currentSection.to.name
                )
        }
        if (!cardDeparture.isBlank()) {
            infoCardSubline = cardDeparture
        }
        // The scheduled marker is appended in parentheses to whichever text remains.
        return InfoCard(
            "$infoCardSubline (${labels.translate("infoCards.cardTicketinfo.scheduled")})",
            currentSection.hasRealtime
        )
    }

    /**
     * Requires both timing offsets, at least one section, the first section's departure and the
     * last section's arrival; any missing piece gives false and so no card. The window opens
     * preDeparture minutes before the first departure and closes postArrival minutes after the
     * last arrival. Example: departure 08:00 with preDeparture 30, and arrival 09:15 with
     * postArrival 10, give a window from 07:30 to 09:25.
     */
    private fun isWithinTimeWindow(): Boolean {
        val preDeparture = timings?.preDeparture ?: return false
        val postArrival = timings?.postArrival ?: return false
        val firstSection = sections.firstOrNull() ?: return false
        val departureTime = firstSection.from.effectiveDeparture ?: return false
        val lastSection = sections.lastOrNull() ?: return false
        val arrivalTime = lastSection.to.effectiveArrival ?: return false
        val startTime = departureTime.minusMinutes(preDeparture)
        val endTime = arrivalTime.plusMinutes(postArrival)
        return fromEpochMillis(currentTime).isBetween(startTime, endTime)
    }
}
