/*
 * Shows the details of one multi-ticket order item, loaded by the id from the navigation
 * arguments. onViewCreated binds the layout and wires the buttons and the strip list. It then
 * observes the view model's cancel info, order item and errors before asking it to fetch the data.
 * Each order item emission rebuilds the banners and refills the texts, and each cancel info
 * emission switches between the undo countdown and the cancellation section. Punching goes through
 * MainActivity, and the shop, cancellation and post-checkout pages open in the web fragment with
 * URLs built from the item's ids.
 */
package at.talrerix.ts.features.stripsScreen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import at.talrerix.ticketing.AppColors
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ts.data.local.entities.OrderItemEntity
import at.talrerix.ts.data.models.TicketShopUrl
import at.talrerix.ts.features.deviceTickets.DeviceTickets
import at.talrerix.ts.features.web.WebFragmentDirections
import at.talrerix.ts.views.custom.MessageBanner
import at.talrerix.ts.views.custom.MultiticketStripListView
import config.Constants
import app.config.TimeProvider
import app.ui.binding.MultiticketBinding
import datetime.DateFormat2
import errors.ErrorHandler as LoginDependencyOne
import labels.LabelStore
import app.support.minutesPart
import app.support.secondsPart
import java.text.MessageFormat
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class MultiticketStripScreenFragment : MultiticketStripScreenFragmentBase(R.layout.fragment_multiticket_strip_screen) {

    private val navArgs: StripScreenFragmentArgs by navArgs()

    /**
     * The fragment itself is passed as the owner, so the view model is scoped to this fragment
     * rather than to the activity or the navigation graph.
     */
    private val viewModel by viewModels<MultiticketStripViewModel>({this})

    /**
     * Assigned in onViewCreated before any observer or listener is registered, because all of them
     * write to it.
     */
    lateinit var binding: MultiticketBinding
    @Inject lateinit var labels: LabelStore
    @Inject lateinit var serverTime: TimeProvider
    @Inject lateinit var errorHandler: LoginDependencyOne

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * populateOrderItem shows this group only when at least one strip is active, so an activeCount
     * of 0 or missing multiplier info hides it.
     */
    private fun setPunchVisibility(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        arrayOf(
            binding.valueText,
            binding.labelText,
            binding.actionButton
        ).forEach { it.visibility = visibility }
    }

    /**
     * This group follows canBePunched, so the punch entry on cancelButton can only be reached for
     * a punchable ticket.
     */
    private fun setHeaderVisibility(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        arrayOf(
            binding.codeText,
            binding.statusText,
            binding.cancelButton
        ).forEach { it.visibility = visibility }
    }

    private fun populateOrderItem(item: OrderItemEntity) {
        populateIndicators(item)
        val multiplierInfo = item.multiplierInfo
        setPunchVisibility((multiplierInfo?.activeCount ?: 0) > 0)
        setHeaderVisibility(item.canBePunched)
        // This is read after both visibility setters above have run, so the divider appears
        // exactly when at least one of the two groups is shown.
        val statusVisible = binding.valueText.visibility == View.VISIBLE
                || binding.codeText.visibility == View.VISIBLE
        binding.divider.visibility = if (statusVisible) View.VISIBLE else View.GONE

        val name = item.productDescriptions.firstOrNull()?.name?.localized
        // Without a product name, the text from an earlier emission stays in place.
        if (name != null) {
            binding.dateText.text = name
        }
        // The last flag marks the strips as expired, and an item without validTo counts as not
        // expired.
        binding.ticketStripList.setTickets(
            multiplierInfo,
            item.acquiredOnThisDevice,
            item.canBePunched,
            item.validTo?.isBefore(serverTime.getCurrentTime()) ?: false
        )
        // The amount gets two decimals in Constants.locale and is appended with no separator, so
        // 12.5 gives 12.50 in a locale using a point. Without a payment or an amount, only the
        // label remains.
        binding.validityText.text = labels.translate("multiticket.details.purchasePrice") +
            item.payment?.amount?.let { amount -> "%.2f".format(Constants.locale, amount.toDouble()) }.orEmpty()

        val formatter = DateFormat2.d_MMM_uuuu.createFormatter()
        val date = formatter.format(item.payment?.date)
        binding.headerText.text = labels.translate("ticket.order.purchasedOn", date)
        // Only the first ticket's booking code is used, so an empty ticket list leaves the label
        // followed by a single space.
        val code = item.tickets.firstOrNull()?.bookingCode.orEmpty()
        binding.priceText.text = labels.translate("multiticket.details.bookingCode") + " " + code

        // Both bounds are formatted the same way and spread as the two arguments of the label, in
        // from-then-to order.
        val validDates = listOf(item.validFrom, item.validTo)
            .map { DateFormat2.d_MMM_uuuu.createFormatter().format(it) }
            .toTypedArray()

        binding.discountText.text = labels.translate("multiticket.details.validFromTo", *validDates)
        binding.noteText.text = item.validityInfo?.category?.localized.orEmpty()
        // totalText is shared with the undo countdown from bindUndoText. The start date is written
        // only while no undo is possible, so a later order item update does not overwrite a
        // running countdown.
        if (viewModel.cancelInfo.value?.undoPossible != true) {
            binding.totalText.text = item.validFrom?.format(DateTimeFormatter.ISO_DATE)
        }
    }

    private fun observeUndoCancelState() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed, and null values
        // are skipped.
        viewModel.cancelInfo.observe(viewLifecycleOwner) { it?.let(this::onUndoCancelState) }
    }

    private fun onUndoCancelState(it: UndoCancelInfo) {
        bindUndoText(undoCancelInfo = it)
        bindUndoCancelInfo(undoCancelInfo = it)
    }

    /**
     * Ignored until the order item has loaded, and the tariffs page is built from the item id.
     */
    private fun onShopClicked(view: View) {
        val item = viewModel.orderItem.value
        if (item != null) {
            findNavController().navigate(
                WebFragmentDirections.toWebFragment(TicketShopUrl(requireContext()).getTariffsUrlForOrderPart(item.id)),
            )
        }
    }

    private fun onDeviceTicketsClicked(view: View) {
        // Opens the device tickets without a strip index, unlike the strip list listener, which
        // passes the tapped position.
        findNavController().navigate(DeviceTickets.openTicket(navArgs.id, isMultiTicket = true))
    }

    private fun onInAppClicked(view: View) {
        openInApp()
    }

    /**
     * Does nothing until the item is loaded, or when the host activity is not MainActivity.
     */
    private fun openInApp() {
        val item = viewModel.orderItem.value
        if (item != null) {
            (activity as? MainActivity)?.confirmPunch(item.id)
        }
    }

    private fun bindUndoCancelInfo(undoCancelInfo: UndoCancelInfo) {
        // While an undo is possible, both cancellation texts are hidden. The cancel button needs
        // both no undo and a possible cancellation.
        listOf(binding.departureText, binding.arrivalText).forEach { view ->
            view.visibility = if (undoCancelInfo.undoPossible) View.GONE else View.VISIBLE
        }
        binding.primaryButton.visibility = if (!undoCancelInfo.undoPossible
            && undoCancelInfo.cancellationPossible
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The texts are refreshed on every emission even while hidden, so they are current once
        // the undo window ends.
        binding.arrivalText.text = undoCancelInfo.cancellationMessage ?: ""
        binding.departureText.text = labels.translate(
            if (undoCancelInfo.cancellationPossible)
                "pritalia.cancellation.possible.title"
            else
                "pritalia.cancellation.notpossible.title"
        )
        // The listener is set again on each emission but always points to the same handler.
        binding.primaryButton.setOnClickListener(this::onCancelShopClicked)
    }

    private fun onCancelShopClicked(view: View) {
        val item = viewModel.orderItem.value
        if (item != null) {
            findNavController().navigate(
                WebFragmentDirections.toWebFragment(TicketShopUrl(requireContext()).getCancellationUrl(item.id)),
            )
        }
    }

    private fun bindUndoText(undoCancelInfo: UndoCancelInfo) {
        // feeText, totalText and backButton form the undo section, and they are shown only while
        // undoPossible is true.
        listOf(
            binding.feeText,
            binding.totalText,
            binding.backButton
        ).forEach { view ->
            view.visibility = if (undoCancelInfo.undoPossible) View.VISIBLE else View.GONE
        }

        // The translated unit label serves as the MessageFormat pattern, and the value, cut to a
        // whole number, fills its first argument.
        fun formatUndoPart(part: Pair<String, Number>) : String =
            MessageFormat.format(part.first, part.second.toLong().toString())

        // Parts equal to zero are dropped and the rest are joined with a space, so a zero minute
        // part leaves only the seconds. Without a duration the text is empty.
        val undoTimeText = undoCancelInfo.undoDuration?.let { duration ->
            labels.translate(
                "pritalia.undo.text",
                listOf(
                    labels.translate("general.format.shortTime.minute") to duration.minutesPart,
                    labels.translate("general.format.shortTime.second") to duration.secondsPart
                ).filter { (_, value) ->
                    value != 0L.toLong()
                }.joinToString(" ", transform = ::formatUndoPart)
            )
        } ?: ""

        binding.totalText.text = undoTimeText
        binding.backButton.setOnClickListener(this::onOpenTicketClicked)
    }

    /**
     * Unlike the other web links, this one is built from orderId rather than the item id.
     */
    private fun onOpenTicketClicked(view: View) {
        val item = viewModel.orderItem.value
        if (item != null) {
            findNavController().navigate(
                WebFragmentDirections.toWebFragment(TicketShopUrl(requireContext()).getPostCheckoutUrl(item.orderId)),
            )
        }
    }

    private fun populateIndicators(orderItemEntity: OrderItemEntity?) {
        // Cleared first, so repeated order item emissions do not stack banners.
        binding.contentLayout.removeAllViews()

        val multiplierInfo = orderItemEntity?.multiplierInfo
        if (orderItemEntity != null && multiplierInfo != null) {
            // An untouched, punchable ticket, such as 10 of 10 strips unused, gets only the unused
            // banner. Otherwise the expired and other-device banners are checked on their own, and
            // both can appear.
            if (multiplierInfo.unusedCount == multiplierInfo.totalCount && orderItemEntity.canBePunched) {
                val banner = MessageBanner(requireContext()).apply {
                    setContent(title = labels.translate("multiticket.indicator.ticketunused.title"),
                        message = labels.translate("multiticket.indicator.ticketunused.description"),
                        backgroundColor = AppColors.highlight)
                }
                binding.contentLayout.addView(banner)
            } else {
                // A ticket counts as expired against server time, not the device clock, and one
                // without validTo never gets this banner.
                if (orderItemEntity.validTo != null && orderItemEntity.validTo.isBefore(serverTime.getCurrentTime())) {
                    val formatter = DateFormat2.d_MMM_uuuu.createFormatter()
                    val banner = MessageBanner(requireContext()).apply {
                        setContent(title = labels.translate("multiticket.indicator.ticketexpired.title"),
                            message = labels.translate("multiticket.indicator.ticketexpired.description",
                                formatter.format(orderItemEntity.validTo)))
                    }
                    binding.contentLayout.addView(banner)
                }
                if (!orderItemEntity.acquiredOnThisDevice) {
                    val banner = MessageBanner(requireContext()).apply {
                        setContent(title = labels.translate("multiticket.indicator.otherdevice.title"),
                            message = labels.translate("multiticket.indicator.otherdevice.description",
                                "<b>${orderItemEntity.deviceType}</b>"))
                    }
                    binding.contentLayout.addView(banner)
                }
            }
        }
        // The container is hidden when no banner was added, so it takes no space.
        binding.contentLayout.visibility = if (binding.contentLayout.childCount == 0) View.GONE else View.VISIBLE
    }

    // Punching needs a still valid ticket acquired on this device with strips left.
    private val OrderItemEntity.canBePunched: Boolean
        get() = validTo?.isAfter(serverTime.getCurrentTime()) ?: false
                && acquiredOnThisDevice
                && (multiplierInfo == null || multiplierInfo.unusedCount != 0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before the listeners and observers below, since all of them write
        // to it.
        binding = MultiticketBinding.bind(view)
        binding.toolbar.setCloseButtonAction(this::navigateBack)
        // A tapped strip opens the device ticket at that index, while a punch request from the
        // list takes the same path as cancelButton.
        binding.ticketStripList.listener = (object : MultiticketStripListView.TicketListener {
            override fun onTicketSelected(position: Int) {
                findNavController().navigate(DeviceTickets.openTicket(navArgs.id, isMultiTicket = true, index = position))
            }

            override fun onPunchRequested() {
                openInApp()
            }
        })
        binding.tertiaryButton.setOnClickListener(this::onShopClicked)

        binding.actionButton.setOnClickListener(this::onDeviceTicketsClicked)
        binding.cancelButton.setOnClickListener(this::onInAppClicked)

        // cancelInfo is observed before orderItem, and populateOrderItem reads cancelInfo's
        // current value to decide whether totalText is free for the start date.
        observeUndoCancelState()
        observeOrderItem()
        observeErrors()
        // Loading starts only after all observers are in place, using the id from the navigation
        // arguments.
        viewModel.fetchData(navArgs.id)
    }

    private fun observeOrderItem() {
        viewModel.orderItem.observe(viewLifecycleOwner) {
            it?.let(this::populateOrderItem)
        }
    }

    private fun observeErrors() {
        viewModel.error.observe(viewLifecycleOwner) { it?.let(this::showError) }
    }

    private fun showError(it: Exception) {
        // The handler receives the activity and a callback that navigates up, so handling an error
        // can close this screen.
        errorHandler.handle(requireActivity(), it) { navigateBack() }
    }
}
