/*
 * Shows the details of one device ticket, taken from a DeviceTicketsViewModel that is shared with
 * the parent fragment. The screen covers the ticket image, the validation title, the undo
 * countdown or aztec code, the cancellation or subscription section, a discount-card button, an
 * insurance block and a calendar link. onCreate looks the ticket model up once from the
 * "pritaLiaId" argument, and onViewCreated binds the layout, subscribes to the view model's
 * LiveData and fills each section from that cached model. While undo is available the undo group
 * replaces the aztec code; when undo becomes unavailable or disabled, the aztec code returns and
 * the cancellation section is rebuilt. Buttons open web pages, the ElvaTia screen or the browser,
 * or show confirm dialogs whose positive action calls back into the view model.
 */
package at.talrerix.ts.features.deviceTickets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import at.talrerix.ticketing.AppIcons
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.TicketShopUrl
import at.talrerix.ts.data.models.apiModels.orderitem.InsuranceData
import at.talrerix.ts.data.models.apiModels.orderitem.VoucherType
import at.talrerix.ts.features.elvaTia.ElvaTiaFragmentDirections
import at.talrerix.ts.features.web.WebFragmentDirections
import com.google.gson.Gson
import app.config.GsonProvider
import app.config.TimeProvider
import app.config.toEpochMillis
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SightDetailBinding
import datetime.DateFormat2 as DateTimePattern
import errors.ErrorHandler as LoginDependencyOne
import com.bumptech.glide.signature.ObjectKey as LastModifiedSignature
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import labels.LabelStore
import app.ui.BrowserUtils
import app.ui.addToCalendar
import app.ui.MessageDialog as TsDialog

@AndroidEntryPoint
class PritaLiaFragment : DeviceTicketsBaseFragment(R.layout.sight_detail) {
    @Inject
    internal lateinit var labels: LabelStore

    @Inject
    internal lateinit var errorHandler: LoginDependencyOne

    @Inject
    internal lateinit var serverTime: TimeProvider

    /**
     * Assigned in onViewCreated; every helper that touches the layout, including the LiveData
     * callbacks, runs after that assignment.
     */
    private lateinit var binding: SightDetailBinding
    /**
     * Assigned only in onCreate and null when there is no id argument or the lookup gives nothing;
     * most handlers return early or skip their section on null.
     */
    private var ticketModel: PritaLiaInfo? = null
    private var isMultiTicket: Boolean = false
    /**
     * Scoping to the parent fragment lets every ticket fragment under that parent share one view
     * model instance, its undo state and its error stream.
     */
    private val viewModel: DeviceTicketsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Used only to turn the ID lists into JSON strings for navigation arguments.
     */
    private val gson: Gson = GsonProvider.gson

    companion object {
        /**
         * The argument keys must match the ones read back in onCreate, or the fragment shows an
         * empty model.
         */
        fun newInstance(pritaLiaId: String, isMultiTicket: Boolean): PritaLiaFragment =
            PritaLiaFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("pritaLiaId", pritaLiaId)
                        putBoolean("isMultiTicket", isMultiTicket)
                    }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is fetched once per fragment creation and never refreshed, so later view model
        // changes to the order part are not picked up by the static sections.
        arguments?.getString("pritaLiaId")?.let {
            val orderPart = viewModel.getOrderPart(it)
            ticketModel = orderPart
        }
        // Missing arguments fall back to false, which makes setVoucherTitle look up the voucher
        // type of the matching ticket.
        isMultiTicket =
            arguments?.getBoolean(
                "isMultiTicket",
                false
            ) ?: false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = SightDetailBinding.bind(view)

        // Observers are registered before the static sections are filled; LiveData delivers to
        // them only once the view lifecycle is started, so their callbacks run after all the setup
        // calls below.
        observeUndoState()
        observeCountdown()
        observeAboStatus()
        observeErrors()
        setClickListeners(binding)
        bindTicketInfo()
        setupCalendarButton(view)
        setVoucherTitle(binding)
        setupDiscountButton(binding)
        setupShowCodeButton(binding)
        setupInsurance(binding)
    }

    private fun observeErrors() {
        // Null emissions are ignored by showError; any other exception goes to the injected
        // handler with the hosting activity.
        viewModel.error.observe(viewLifecycleOwner) { exception ->
            showError(exception)
        }
    }

    private fun showError(it: Exception?) {
        if (it != null) {
            errorHandler.handleError(requireActivity(), it)
        }
    }

    private fun observeCountdown() {
        // The emitted seconds value is not used; each tick only asks the validation view to redraw
        // its time.
        viewModel.currentTime.observe(viewLifecycleOwner) { seconds ->
            onCountdownTick(seconds)
        }
    }

    private fun onCountdownTick(seconds: Long?) {
        binding.validationView.refreshTime()
    }

    private fun observeUndoState() {
        viewModel.undoAvailable.observe(viewLifecycleOwner) { available ->
            onUndoStateChanged(available)
        }
    }

    /**
     * True shows the undo group with a one-off countdown text; false brings back the aztec code
     * and rebuilds the cancellation section.
     */
    private fun onUndoStateChanged(available: Boolean) {
        if (available) {
            showUndoGroup()
        } else {
            hideUndoGroup()
            updateCancellationState()
        }
    }

    private fun setClickListeners(binding: SightDetailBinding) {
        binding.voucherButton.setOnClickListener { openVoucherUrl(it) }
        binding.postCheckoutButton.setOnClickListener { openPostCheckoutUrl(it) }
        binding.cancellationButton.setOnClickListener { openTicketShop(it) }
        binding.tariffsButton.setOnClickListener { openTariffsUrl(it) }
    }

    /**
     * Subscriptions get a confirm dialog to end the subscription instead of the web cancellation
     * page.
     */
    private fun openTicketShop(@Suppress("unused_parameter") view: View) {
        val currentTicketModel = ticketModel ?: return
        if (currentTicketModel.orderItemEntity.isSubscription()) {
            showAboInfoBubble(currentTicketModel.orderItemEntity.id)
        } else {
            findNavController().navigate(
                WebFragmentDirections.toWebFragment(
                    TicketShopUrl(requireContext()).getCancellationUrl(currentTicketModel.orderItemEntity.id)
                )
            )
        }
    }

    private fun openTariffsUrl(@Suppress("unused_parameter") view: View) {
        val currentTicketModel = ticketModel ?: return
        findNavController().navigate(
            WebFragmentDirections.toWebFragment(
                TicketShopUrl(requireContext()).getTariffsUrlForOrderPart(currentTicketModel.orderItemEntity.id)
            )
        )
    }

    private fun openVoucherUrl(@Suppress("unused_parameter") view: View) {
        val currentTicketModel = ticketModel ?: return
        findNavController().navigate(
            WebFragmentDirections.toWebFragment(
                TicketShopUrl(requireContext()).getVoucherUrl(currentTicketModel.orderItemEntity.id)
            )
        )
    }

    /**
     * Unlike the other web links, this one is built from the order id rather than the order item
     * id.
     */
    private fun openPostCheckoutUrl(@Suppress("unused_parameter") view: View) {
        val currentTicketModel = ticketModel ?: return
        findNavController().navigate(
            WebFragmentDirections.toWebFragment(
                TicketShopUrl(requireContext()).getPostCheckoutUrl(currentTicketModel.orderItemEntity.orderId)
            )
        )
    }

    private fun setupCalendarButton(view: View) {
        val currentTicketModel = ticketModel ?: return
        // Show the calendar button only if connections are available
        val calendarInfo = currentTicketModel.orderItemEntity.calendarInformation
        val actualConnections = calendarInfo?.connections
        val hasActualConnections = !actualConnections.isNullOrEmpty()
        if (hasActualConnections) {
            binding.calendarButton.visibility = View.VISIBLE
            binding.calendarDivider.visibility = View.VISIBLE
            binding.calendarButton.setOnClickListener { onCalendarClicked(currentTicketModel, this, view) }
        } else {
            // Hide the calendar link if no connections are available
            binding.calendarButton.visibility = View.GONE
            binding.calendarDivider.visibility = View.GONE
        }
    }

    /**
     * The fragment parameter is always this fragment and is used only for its labels.
     */
    private fun onCalendarClicked(
        currentTicketModel: PritaLiaInfo,
        pritaLiaFragment: PritaLiaFragment,
        it: View
    ) {
        // Only the first connection goes to the calendar; if there is no connection or no link,
        // the click does nothing.
        val connection =
            currentTicketModel.orderItemEntity.calendarInformation?.connections?.firstOrNull() ?: return
        val link = currentTicketModel.orderItemEntity.calendarInformation?.link ?: return
        addToCalendar(
            pritaLiaFragment.labels,
            it.context,
            connection,
            link
        )
    }

    /**
     * Subscriptions take precedence: the abo section replaces the cancellation texts, and the
     * cancellation flag is not read.
     */
    private fun updateCancellationState() {
        val currentTicketModel = ticketModel?.orderItemEntity

        if (currentTicketModel?.isSubscription() == true) {
            showAboSection()
            return
        }

        // A null entity or a null flag counts as not possible, so the button is hidden.
        val cancellationPossible = currentTicketModel?.cancellationPossible == true

        binding.cancellationButton.visibility = if (cancellationPossible) View.VISIBLE else View.GONE
        // The description is always shown and the title is hidden only when cancellation is not
        // possible; the title text below is still set in both cases.
        binding.cancellationPossibleDescriptionTextView.visibility = View.VISIBLE
        if (!cancellationPossible) {
            // not possible
            binding.cancellationPossibleTitleTextView.visibility = View.GONE
        }

        binding.cancellationPossibleTitleTextView.text =
            labels.translate(
                id =
                    if (cancellationPossible == true) {
                        "pritalia.cancellation.possible.title"
                    } else {
                        "pritalia.cancellation.notpossible.title"
                    }
            )

        // Without a cancellation text, the description keeps whatever text the layout already had.
        val cancellationText = ticketModel?.orderItemEntity?.cancellationText
        if (cancellationText != null) {
            binding.cancellationPossibleDescriptionTextView.text = cancellationText.localized
        }
    }

    private fun setupShowCodeButton(binding: SightDetailBinding) {
        binding.showCodeButton.setOnClickListener {
            showCodeOverlay(it)
        }
    }

    /**
     * Confirming calls cancelTicket, which asks the view model to disable undo for this order
     * part.
     */
    private fun showCodeOverlay(@Suppress("unused_parameter") it: View) {
        TsDialog.Builder(
            context = requireContext(),
            dialogType = TsDialog.DialogType.INFO,
            title = labels.translate("pritalia.showcode.overlay.title"),
            message =
                labels.translate("pritalia.showcode.overlay.undotext")
                    .plus("\n\n")
                    .plus(labels.translate("pritalia.showcode.overlay.cancellationtext")),
            positiveButtonText = labels.translate("pritalia.showcode.overlay.button.confirm"),
            positiveButtonAction = { cancelTicket() },
            negativeButtonText = labels.translate("pritalia.showcode.overlay.button.cancel")
        ).show()
    }

    /**
     * Both the order id and the device ticket's order part id are needed; a missing order part id
     * makes the confirm action do nothing.
     */
    private fun cancelTicket() {
        val currentTicketModel = ticketModel ?: return
        val orderId = currentTicketModel.orderItemEntity.orderId
        val orderPartId = currentTicketModel.pritaLia.orderPartId ?: return
        viewModel.disableUndo(orderId, orderPartId)
    }

    /**
     * The button starts hidden, and every early return below leaves it hidden; a null list also
     * leaves it hidden.
     */
    private fun setupDiscountButton(binding: SightDetailBinding) {
        // Hide the button by default until we know the state
        binding.vcButton.visibility = View.GONE

        ticketModel?.orderItemEntity?.discountCardLinks?.let { discountCardLinks ->
            // Case 1: Check if selected discount cards are empty -> hide button
            if (discountCardLinks.isEmpty()) {
                return
            }

            // Collect valid card IDs and order part IDs from discountCardLinks
            val validCardIds = mutableListOf<Int>()
            val validOrderPartIds = mutableListOf<String>()

                // A single link needs a name plus at least one id. For example, a link named "A"
                // with only order part id "p1" shows the button with "A", and a click sends an
                // empty card id list and ["p1"].
                if (discountCardLinks.size == 1) {
                    val cardLink = discountCardLinks[0]
                    val cardName = cardLink?.name
                    val kkmsCardId = cardLink?.kkmsCardId
                    val orderPartId = cardLink?.orderPartId
                    // Case 2: Exactly one card without a name or without any ID -> don't show
                    if (cardName.isNullOrEmpty() || (kkmsCardId == null && orderPartId == null)) {
                        return
                    }

                    // At least one card is valid - setup the button
                    binding.vcButton.text = labels.translate(
                        id = "pritalia.showdiscount.button",
                        cardName
                    )
                    binding.vcButton.visibility = View.VISIBLE

                    // The card id is converted with toInt before it is stored, because ElvaTia
                    // receives integer card ids.
                    if (kkmsCardId != null) {
                        validCardIds.add(kkmsCardId.toInt())
                    }

                    orderPartId?.let { validOrderPartIds.add(it) }
                    binding.vcButton.setOnClickListener {
                        onDiscountSingleClick(
                            validCardIds,
                            validOrderPartIds
                        )
                    }
            } else {
                // Case 3: Multiple cards

                // Collect all card IDs and order part IDs
                discountCardLinks.forEach { cardLink ->
                    val kkmsCardId = cardLink?.kkmsCardId
                    if (kkmsCardId != null) {
                        validCardIds.add(kkmsCardId.toInt())
                    }
                    cardLink?.orderPartId?.let { validOrderPartIds.add(it) }
                }

                binding.vcButton.text =
                    labels.translate(id = "pritalia.showdiscount.multiple.button")

                // The generic text is set before this check, but if no link has a card id the
                // button stays hidden even when order part ids were collected.
                if (validCardIds.isEmpty()) {
                    return
                }

                binding.vcButton.visibility = View.VISIBLE
                binding.vcButton.setOnClickListener { onDiscountMultiClick(validCardIds, validOrderPartIds) }
            }
        }
    }

    /**
     * Both click handlers forward their lists unchanged to openElvaTia.
     */
    private fun onDiscountSingleClick(validCardIds: List<Int>, validOrderPartIds: List<String>) {
        openElvaTia(validCardIds, validOrderPartIds)
    }

    private fun onDiscountMultiClick(cardIds: List<Int>, orderPartIds: List<String>) {
        openElvaTia(cardIds, orderPartIds)
    }

    /**
     * The insurance block appears only when the item is insured and has insurance data; otherwise
     * its views keep their layout visibility.
     */
    private fun setupInsurance(binding: SightDetailBinding) {
        val itemEntity = ticketModel?.orderItemEntity ?: return

        if (!itemEntity.insured) return

        val data = itemEntity.insuranceData ?: return

        binding.dividerInsurance.visibility = View.VISIBLE
        binding.journeyInsuranceTitleTextView.visibility = View.VISIBLE

        // The company line comes first, and the policy line is always prefixed with a line break,
        // even when no company line was written.
        val builder = StringBuilder()
        //company
        val companyLocalized = data.company?.localized
        companyLocalized?.let {
            builder.append(labels.translate("ticket.insurance.company.label"))
            builder.append(": ")
            builder.append(it)
        }

        //policy number
        data.policyNumber?.let {
            builder.append("\n")
            builder.append(labels.translate("ticket.insurance.policyNumber.label"))
            builder.append(": ")
            builder.append(it)
        }

        // The description is hidden when neither the company nor the policy number is present.
        binding.journeyInsuranceDescriptionTextView.visibility = if (builder.isNotEmpty()) View.VISIBLE else View.GONE
        binding.journeyInsuranceDescriptionTextView.text = builder.toString()

        //info text
        data.infoUrlText?.localized?.let {
            binding.journeyInsuranceInfoButton.visibility = View.VISIBLE
            binding.journeyInsuranceInfoButton.text = it
        }
        // The listener is attached even when no info text exists; the button's visibility is only
        // changed when there is text.
        binding.journeyInsuranceInfoButton.setOnClickListener { view -> openInsuranceInfo(data, view) }

        //policy text
        data.policyUrlText?.localized?.let {
            binding.journeyInsurancePolicyButton.visibility = View.VISIBLE
            binding.journeyInsurancePolicyButton.text = it
        }
        binding.journeyInsurancePolicyButton.setOnClickListener { view -> openInsurancePolicy(data, view) }
    }

    private fun openInsuranceInfo(
        data: InsuranceData,
        @Suppress("unused_parameter") view: View
    ) {
        // Uses the localized info URL, falling back to an empty string when it is missing.
        val url = data.infoUrl?.localized ?: ""
        BrowserUtils.openUrl(context, url)
    }

    private fun openInsurancePolicy(data: InsuranceData, @Suppress("unused_parameter") view: View) {
        // Same fallback as openInsuranceInfo, applied to the policy URL.
        val url = data.policyUrl?.localized ?: ""
        BrowserUtils.openUrl(context, url)
    }

    private fun setVoucherTitle(binding: SightDetailBinding) {
        val infoTextKey =
            if (isMultiTicket) {
                VoucherType.TICKET
            } else {
                // Multi tickets always use the ticket title. Otherwise the voucher type comes from
                // the order item ticket whose id matches the device ticket's id. With no
                // match or an unknown type, no title is set.
                ticketModel
                    ?.orderItemEntity
                    ?.tickets
                    ?.find { it?.id == ticketModel?.pritaLia?.id }?.voucherType
            }.let { voucherType ->
                when (voucherType) {
                    // Only these three voucher types map to a label key; any other type, or a null
                    // type, gives null and leaves the validation view's title unchanged.
                    VoucherType.TICKET ->
                        "pritalia.infotext.vouchertype.ticket"

                    VoucherType.RESERVATION ->
                        "pritalia.infotext.vouchertype.reservation"

                    VoucherType.INTEGRATED_RESERVATION ->
                        "pritalia.infotext.vouchertype.integratedreservation"

                    else -> null
                }
            }

        // The key is translated through the label store before it is handed to the validation
        // view.
        infoTextKey?.let {
            binding.validationView.setTitle(labels.translate(it))
        }
    }

    /**
     * Texts come from label keys on the views themselves, and all three views are forced visible,
     * overriding what updateCancellationState would set.
     */
    private fun showAboSection() {
        binding.cancellationPossibleTitleTextView.setLabelKey("ticket.abo.section.title")
        binding.cancellationPossibleTitleTextView.visibility = View.VISIBLE

        binding.cancellationPossibleDescriptionTextView.setLabelKey("ticket.abo.section.message")
        binding.cancellationPossibleDescriptionTextView.visibility = View.VISIBLE

        binding.cancellationButton.setLabelKey("ticket.abo.section.button")
        binding.cancellationButton.visibility = View.VISIBLE
    }

    /**
     * Fills the ticket image and builds its accessibility description from the device ticket's
     * data.
     */
    private fun bindTicketInfo() {
        val image = binding.ticketImageView
        val pritaLia = ticketModel?.pritaLia
        // Set the pre-generated ticket image if available
        pritaLia?.ticketImageFilePath?.let { imagePath ->
            val file = File(imagePath)
            // The file's last-modified time is used as the Glide signature, so a rewritten image
            // file at the same path is loaded again instead of being served from the cache.
            com.bumptech.glide.Glide.with(image)
                .load(file)
                .signature(LastModifiedSignature(file.lastModified()))
                .into(image)
        }

        // The validity start is formatted with the weekday, date and time pattern; without
        // validFrom this part is dropped.
        val leftText =
            pritaLia?.validFrom?.let { validFrom ->
                image.labels.translate("homescreen.infocards.validFrom.altText") + ": " +
                    validFrom.format(DateTimePattern.EEEE_dd_MM_yyyy_HH_mm.createFormatter())
            }

        var tripText: String? = null
        // The trip phrase is added only when both endpoints are non-empty.
        if (!pritaLia?.from.isNullOrEmpty() && !pritaLia?.to.isNullOrEmpty()) {
            tripText =
                image.labels.translate(
                    "homescreen.infocards.trip.altText",
                    pritaLia?.from,
                    pritaLia?.to
                )
        }

        // Missing parts are removed before joining, for example "details, validFrom: …" when no
        // trip is known.
        image.contentDescription = listOf(
            image.labels.translate("infoCards.cardTicketinfo.details"),
            leftText,
            tripText
        ).filterNotNull().joinToString(separator = ", ")
    }

    /**
     * Minutes and seconds are both totals of the same duration, and seconds are used only below
     * one minute. For example, 45000 ms gives 45 with second_many, 90000 ms gives 1 with
     * minute_one, and 180000 ms gives 3 with minute_many.
     */
    private fun updateUndoCountdown(binding: SightDetailBinding, millis: Long) {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)

        // A negative remaining time has zero minutes and negative seconds, so it takes the
        // second_many branch.
        val remainingTime =
            if (minutes < 1) {
                if (seconds == 1L) {
                    labels.translate("general.format.longTime.second_one", seconds)
                } else {
                    labels.translate("general.format.longTime.second_many", seconds)
                }
            } else {
                if (minutes == 1L) {
                    labels.translate("general.format.longTime.minute_one", minutes)
                } else {
                    labels.translate("general.format.longTime.minute_many", minutes)
                }
            }

        binding.undoTextView.text =
            labels.translate("pritalia.undo.text", remainingTime)
    }

    /**
     * The lists travel as JSON strings; for example, card ids [5] become "[5]" and order part ids
     * ["p1"] become "[\"p1\"]". The navigation uses ElvaTia's self action.
     */
    private fun openElvaTia(kkmsCardIds: List<Int>, orderPartIds: List<String>) {
        // Serialize the IDs to JSON for navigation
        val cardIdsJson = gson.toJson(kkmsCardIds)
        val orderPartIdsJson = gson.toJson(orderPartIds)
        findNavController().navigate(
            ElvaTiaFragmentDirections.actionElvaTiaFragmentSelf(
                kkmsCardIds = cardIdsJson,
                orderPartIds = orderPartIdsJson
            ),
        )
    }

    /**
     * The id passed in is the order item id from openTicketShop; confirming ends that subscription
     * through the view model.
     */
    private fun showAboInfoBubble(orderPartId: String) {
        TsDialog.Builder(
            context = requireContext(),
            dialogType = TsDialog.DialogType.INFO,
            title = labels.translate("ticket.abo.infobubble.title"),
            message = labels.translate("ticket.abo.infobubble.message"),
            positiveButtonText = labels.translate("ticket.abo.infobubble.buttons.confirm.text"),
            positiveButtonAction = { cancelAbo(orderPartId) },
            negativeButtonText = labels.translate("general.cancelButton")
        ).show()
    }

    private fun cancelAbo(orderPartId: String) {
        viewModel.endSubscription(orderPartId)
    }

    /**
     * While undo is possible, a placeholder replaces the aztec code.
     */
    private fun showUndoGroup() {
        binding.aztecCodeImageView.setImageResource(AppIcons.barcodePlaceholder)
        binding.undoGroup.visibility = View.VISIBLE
        // Remaining time = order time + undo timespan − server time. For example, an order at
        // 1000000 ms with a 300000 ms span and a current time of 1120000 ms leaves 180000 ms,
        // which reads as three minutes. A missing order time counts as 0.
        val orderTime = ticketModel?.orderItemEntity?.orderTime?.toEpochMillis() ?: 0L
        val undoDuration = viewModel.getUndoTimespan()
        val currentTime = serverTime.getCurrentMillis()
        val millisUntilFinished = orderTime + undoDuration - currentTime
        // The undo text is computed only here, so it changes only when undoAvailable emits again
        // and not on countdown ticks.
        updateUndoCountdown(binding, millisUntilFinished)
    }

    private fun hideUndoGroup() {
        // Load the aztec code image if available
        ticketModel?.pritaLia?.aztecCodeFilePath?.let { barcodeFilePath ->
            val file = File(barcodeFilePath)
            // Glide is bound to the fragment's lifecycle, and the last-modified signature reloads
            // a regenerated code file.
            com.bumptech.glide.Glide.with(this)
                .load(file)
                .signature(LastModifiedSignature(file.lastModified()))
                .into(binding.aztecCodeImageView)
        }
        // Hiding the group reveals the aztec code view, whether or not a code file exists.
        binding.undoGroup.visibility = View.GONE
    }

    private fun observeAboStatus() {
        // The emitted value is ignored; every emission hides the undo group and rebuilds the
        // cancellation section, just like undo becoming unavailable.
        viewModel.isUndoDisabled.observe(viewLifecycleOwner) { isSubscribing ->
            onAboStatusChanged(isSubscribing)
        }
    }

    private fun onAboStatusChanged(
        @Suppress("unused_parameter") isSubscribing: Boolean
    ) {
        hideUndoGroup()
        updateCancellationState()
    }
}
