/*
 * Loads discount cards for the widget configuration screen. On creation it asks the repository to
 * fetch, then reads the first emission of the repository's observed card list and publishes it
 * through state. A failed fetch is kept as the error, while the cached cards are still published.
 */
package at.talrerix.ts.features.widget.discount.config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.elvatia.ElvaTiaRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DiscountCardConfigViewModel(
    val elvaTiaRepository: ElvaTiaRepository,
) : ViewModel() {
    private val mutableState = MutableStateFlow(DiscountWidgetConfigScreenState())
    val state: Flow<DiscountWidgetConfigScreenState> = mutableState

    init {
        viewModelScope.launch {
            // isLoading stays true until the finally block, even when the fetch succeeds; a null
            // first emission is published as an empty list.
            mutableState.update { it.copy(isLoading = true) }
            try {
                elvaTiaRepository.fetchElvaTia()
            } catch (ex: Exception) {
                mutableState.update { it.copy(isLoading = false, error = ex) }
            } finally {
                // Always publish the cached cards, keeping any error set above
                val list = elvaTiaRepository.observeElvaTia().first() ?: emptyList()
                mutableState.update { it.copy(cardList = list, isLoading = false) }
            }
        }
    }
}
