/*
 * Draws a full-width row that acts as one radio option, with a bold title, an optional subtitle
 * and a trailing radio button. The selected flag drives both the row's selection state and the
 * radio dot, and a tap anywhere on the row calls onClick. The caller owns the selected state and
 * has to update it from onClick.
 */
package components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TitleSection(
  modifier: Modifier = Modifier,
  title: String,
  subtitle: String?,
  selected: Boolean = false,
  onClick: () -> Unit = {},
) {
    // selectable over the whole row makes the full width the touch target with no ripple, because
    // indication is null. Role.RadioButton also gives accessibility services radio semantics.
    Row(
        modifier = modifier.fillMaxWidth().selectable(
            selected = selected,
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            role = Role.RadioButton,
            onClick = onClick,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the remaining width, which keeps the spacer and the
        // radio button pinned at the end.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // At 14sp both texts fall below the 16sp threshold, so neither of them uses the
            // bundled font family.
            HtmlText(
                text = title,
                style = AppTextStyles.plainStyle(14.sp),
            )
            // A null subtitle shows only the title, while an empty string still adds a second
            // HtmlText.
            if (subtitle != null) {
                HtmlText(
                    text = subtitle,
                    style = AppTextStyles.linkStyle(14.sp),
                )
            }
        }

        Spacer(modifier = Modifier.width(24.dp))

        Box {
            // onClick = null makes the radio button display-only, so taps are handled once, by the
            // row's selectable.
            RadioButton(
                selected = selected,
                onClick = null,
                colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colorScheme.l()),
            )
        }
    }
}
