/*
 * Runs the add-card request and exposes its outcome to the form as LiveData of Response<String>.
 * getKlimaticket emits Loading, converts the birth date and asks ElvaTiaRepository to fetch the
 * external card. It then reads the first snapshot of stored cards and reports the order part id of
 * the first user-added one as Success. getBirthDateString supplies the stored profile date in the
 * pattern the form parses.
 */
package at.talrerix.ts.features.klimaticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.elvatia.ElvaTiaRepository
import at.talrerix.ts.data.models.Response
import datetime.DateFormat2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import prefs.SharedPrefs
import timber.log.Timber

class AddKlimaticketViewModel(
    private val sharedPref: SharedPrefs,
    private val elvaTiaRepository: ElvaTiaRepository,
) : ViewModel() {
    private val _response = MutableLiveData<Response<String>>()
    val response: LiveData<Response<String>> = _response

    fun getKlimaticket(
        cardNumber: String,
        birthDateText: String,
        postalCode: String,
    ) {
        viewModelScope.launch {
            try {
                // Loading is set before parsing, so a bad date produces Loading followed by
                // Failure.
                _response.value = Response.Loading(true)
                // The form's date, typed as dd.MM.yyyy, is sent in ISO format.
                val birthDate = LocalDate.parse(birthDateText.trim(), DateFormat2.dd_MM_yyyy.createFormatter()).format(DateTimeFormatter.ISO_LOCAL_DATE)
                // Parsing has already happened, so an unparsable date, for example 31-12-1990,
                // reaches Failure without any request.
                elvaTiaRepository.fetchExternalDiscountCard(cardNumber, postalCode, birthDate)
                // The card added by the user carries the order part id to open afterwards.
                val newCardOrderPartId = elvaTiaRepository.observeElvaTia().first().firstOrNull {
                    it.isUserAdded
                }?.orderPartId
                // A first snapshot with no user-added card is also reported as Failure.
                if (newCardOrderPartId != null) {
                    _response.value = Response.Success(newCardOrderPartId)
                } else {
                    _response.value = Response.Failure(Exception("external card was not saved correctly"))
                }
            } catch (e: Exception) {
                // Any exception, including a date parse error or a failed fetch, ends as Failure
                // carrying that exception.
                Timber.d(e)
                _response.value = Response.Failure(e)
            }
        }
    }

    fun getBirthDateString(): String? {
        // Null when there is no profile or no birth date.
        return sharedPref.getPersonProfile()?.birthDate?.format(DateFormat2.dd_MM_yyyy.createFormatter())
    }
}
