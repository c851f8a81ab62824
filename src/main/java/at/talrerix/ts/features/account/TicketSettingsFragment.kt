/*
 * Renders a Compose screen inside the fragment's view, with a top app bar showing a translated
 * title and a back arrow that navigates up, and a body drawn by TicketSettingsBody. The ticket
 * option's initial value is read once from SharedPrefs and kept in a remembered MutableState,
 * which is passed to the body together with the Scaffold padding.
 */
package at.talrerix.ts.features.account

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.navigation.fragment.findNavController
import app.ui.binding.ComposeBinding
import app.ui.button.AppTheme
import at.talrerix.ticketing.ResourceIds
import javax.inject.Inject
import labels.LabelStore
import prefs.SharedPrefs

@OptIn(ExperimentalMaterial3Api::class)
class TicketSettingsFragment @JvmOverloads constructor() :
    HiltTicketSettingsFragment(ResourceIds.fragmentTicketSettings) {
    @Inject
    lateinit var sharedPref: SharedPrefs

    @Inject
    lateinit var labels: LabelStore

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ComposeBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ComposeBinding.bind(view)

        // binding.root serves as the Compose host, and all UI for this screen is set here.
        binding.root.setContent {
            // remember keeps this state across recompositions, so SharedPrefs is read only when
            // this content is first composed; a later change to the stored value elsewhere is not
            // picked up until the content is rebuilt.
            val checkedState = remember { mutableStateOf(sharedPref.isTicketOptionEnabled()) }

            AppTheme {
                // Scaffold hands its paddingValues to the content lambda, letting the body lay out
                // below the top bar.
                Scaffold(
                    modifier = Modifier.background(MaterialTheme.colorScheme.background),
                    topBar = {
                        TopAppBar(
                            title = { Text(text = labels.translate("settings.ticketsettings.title")) },
                            modifier = Modifier.shadow(8.dp),
                            navigationIcon = {
                                IconButton(onClick = { findNavController().navigateUp() }) {
                                    // The content description is translated through the same
                                    // LabelStore as the title, so screen readers announce the back
                                    // button in the app language.
                                    Icon(
                                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                        contentDescription = labels.translate("navigation.backButton.altText")
                                    )
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = MaterialTheme.colorScheme.background,
                                navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
                                titleContentColor = MaterialTheme.colorScheme.onBackground
                            )
                        )
                    },
                    content = { paddingValues ->
                        TicketSettingsBody(this, checkedState, paddingValues)
                    }
                )
            }
        }

    }
}
