/*
 * Draws a translated label beside a switch. The switch reads checkedState, which the caller owns.
 * Each toggle updates that state and passes the new value to fragment.sharedPref.
 */
package at.talrerix.ts.features.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The ticket option switch; every change is saved right away.
 */
@Composable
fun TicketSettingsBody(
    fragment: TicketSettingsFragment,
    checkedState: MutableState<Boolean>,
    paddingValues: PaddingValues
) {
    // The caller's paddingValues is applied first, and then 16dp more padding inside it.
    Row(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label the width the switch leaves, so a long label wraps instead of
        // pushing the switch out.
        Text(
            text = fragment.labels.translate("settings.ticketsettings.option.title"),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onBackground
        )
        // The switch only shows checkedState.value, so the handler must write the new value back,
        // or the switch stays where it was.
        Switch(
            checked = checkedState.value,
            onCheckedChange = {
                checkedState.value = it
                fragment.sharedPref.setTicketOptionEnabled(it)
            }
        )
    }
}
