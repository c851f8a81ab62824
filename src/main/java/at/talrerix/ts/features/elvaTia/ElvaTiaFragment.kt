/*
 * Shows cards in a paged bottom sheet that takes about 0.9 of the height. The fragment passes its
 * navigation arguments to ElvaTiaViewModel and then renders whatever arrives through the view
 * model's cards, errors and loading streams. The view model's timer runs only between onStart and
 * onStop. On each page change the title and the back and next buttons follow the current position.
 * The card list mixes Int entries, matched against a kkms id, and String entries, matched against
 * an order part id.
 */
package at.talrerix.ts.features.elvaTia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import at.talrerix.ticketing.R
import at.talrerix.ts.views.custom.BottomSheetHeightConfig
import app.ui.binding.PagerErrorBinding
import javax.inject.Inject
import labels.LabelStore

class ElvaTiaFragment : ElvaTiaBaseBottomSheet(), BottomSheetHeightConfig {

    @Inject
    lateinit var labels: LabelStore

    /**
     * Bound in onViewCreated; it must not be read before then.
     */
    lateinit var binding: PagerErrorBinding
    /**
     * Holds the navigation arguments, not a view model.
     */
    private val selectionViewModel: ElvaTiaFragmentArgs by navArgs()

    private val cardsViewModel: ElvaTiaViewModel by viewModels()
    /**
     * Last list delivered by the view model, used by the page callback and the next button to find
     * the last page.
     */
    private var cards: List<Any> = emptyList()

    private val adapter by lazy { CardPagerAdapter(this) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.pager_error, container, false)
    }

    override fun onStart() {
        super.onStart()
        cardsViewModel.startTimer()
    }

    override fun onStop() {
        super.onStop()
        cardsViewModel.stopTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // force height
        setupBottomSheetBehaviour(requireContext(), view.parent as View, 0.9)

        binding = PagerErrorBinding.bind(view)
        binding.errorView.setRetryListener(::onRetryClicked)
        binding.pager.adapter = adapter

        // The observers are attached after this call. LiveData still hands them the latest value
        // once the view lifecycle is active.
        cardsViewModel.initialize(
            kkmsIdsJson = selectionViewModel.kkmsCardIds,
            orderPartIdsJson = selectionViewModel.orderPartIds,
            includeUserAddedCards = selectionViewModel.includeUserAddedCards
        )
        binding.toolbar.setCloseButtonAction(::onCloseClicked)
        disableNestedScrolling(binding.pager)

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // update title with current position
                binding.titleText.text = labels.translate(
                    "discountCard.title.text", position + 1, cards.size
                )

                // next button is hidden on the last page
                binding.closeButton.visibility = if (position != cards.lastIndex) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // back button should only be visible if position is not 0
                binding.backButton.visibility = if (position == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        })
        binding.backButton.setOnClickListener(::onPreviousClicked)
        // The close button works as the next button. Closing is handled by the toolbar's close
        // action.
        binding.closeButton.setOnClickListener(::onNextClicked)
        observeCards()
        observeErrors()
        observeLoading()
    }

    private fun observeCards() {
        cardsViewModel.cardIds.observe(viewLifecycleOwner) { cards ->
            onCardsLoaded(cards)
        }
    }

    private fun observeErrors() {
        cardsViewModel.errors.observe(viewLifecycleOwner) { error ->
            onCardsError(error)
        }
    }

    private fun observeLoading() {
        cardsViewModel.loadingEvents.observe(viewLifecycleOwner) { loading ->
            onLoadingChanged(loading)
        }
    }

    /**
     * An empty list hides the pager but leaves the error view as it was.
     */
    private fun onCardsLoaded(cards: List<Any>) {
        binding.pager.visibility = if (cards.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (cards.isNotEmpty()) {
            binding.errorView.visibility = View.GONE
        }
        // Stored before submitting so the page callback and the next button use the new size.
        this.cards = cards
        binding.contentLayout.visibility = if (cards.size > 1) {
            // show navigation only if there's more than one card
            View.VISIBLE
        } else {
            // otherwise hide navigation
            View.GONE
        }
        adapter.submitCards(cards) {
            scrollToSelectedCard(cards)
        }
        // Checked with ?. because the pager may have no child yet.
        binding.pager.getChildAt(0)?.let {
            // disable over scrolling only when there is only one element
            it.overScrollMode = if (cards.size > 1) {
                View.OVER_SCROLL_ALWAYS
            } else {
                View.OVER_SCROLL_NEVER
            }
        }
    }

    /**
     * A positive kkms id wins over an order part id. With cards [12, "a7", 30] and kkms id 30, the
     * pager moves to index 2. indexOfFirst gives -1 when nothing matches.
     */
    private fun scrollToSelectedCard(cards: List<Any>) {
        val pager = binding.pager
        val selectedCardId = selectionViewModel.selectedCardKkmsId
        if (selectedCardId > 0) {
            // user put card directly
            pager.setCurrentItem(cards.indexOfFirst {
                // The type check keeps an Int id from matching a String entry.
                val matches = it is Int && it == selectedCardId
                matches
            })
        } else {
            // user selected order part
            val selectedOrderPartId = selectionViewModel.selectedOrderPartId
            if (selectedOrderPartId != null) {
                pager.setCurrentItem(cards.indexOfFirst {
                    val matches = it is String && it == selectedOrderPartId
                    matches
                })
            }
        }
    }

    /**
     * Shows the error view, from which the retry listener reloads.
     */
    private fun onCardsError(throwable: Throwable) {
        binding.errorView.visibility = View.VISIBLE
        binding.pager.visibility = View.GONE
    }

    private fun onLoadingChanged(loading: Boolean) {
        binding.progressBar.visibility = if (loading) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Loading hides a previous error, but the pager keeps its visibility.
        if (loading) {
            binding.errorView.visibility = View.GONE
        }
    }

    /**
     * Repeats the first load with the same arguments; results come back through the observers
     * already attached.
     */
    private fun onRetryClicked(view: View) {
        cardsViewModel.initialize(
            kkmsIdsJson = selectionViewModel.kkmsCardIds,
            orderPartIdsJson = selectionViewModel.orderPartIds,
            includeUserAddedCards = selectionViewModel.includeUserAddedCards
        )
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onPreviousClicked(view: View) {
        // On the first page the back button does nothing.
        if (binding.pager.currentItem != 0) {
            binding.pager.currentItem = binding.pager.currentItem - 1
        }
    }

    private fun onNextClicked(view: View) {
        // With no cards lastIndex is -1, so the guard still allows stepping forward.
        if (binding.pager.currentItem != cards.lastIndex) {
            binding.pager.currentItem = binding.pager.currentItem + 1
        }
    }
}
