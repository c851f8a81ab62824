/*
 * Renders an app button as a filled Button or an OutlinedButton chosen by ButtonStyle, and passes
 * the caller's modifier, click handler and row content to either one. Both variants use 4dp
 * corners, and their colours come from the current MaterialTheme, such as the one ButtonContainer
 * supplies.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("NAME_SHADOWING")
@Composable
fun AppButton(
  modifier: Modifier,
  style: ButtonStyle = ButtonStyle.NORMAL,
  onClick: () -> Unit,
  content: @Composable RowScope.() -> Unit
) {
  // Callers who omit style get the default NORMAL, the filled Button, and must ask for OUTLINE
  // explicitly. Each branch wraps content in a new lambda that only invokes it within the button's
  // RowScope.
  when (style) {
    // The modifier draws a 4dp-cornered colorScheme.primary background behind Button's own container.
    ButtonStyle.NORMAL ->
      Button(
        onClick = onClick,
        modifier = modifier.background(
          MaterialTheme.colorScheme.primary,
          RoundedCornerShape(4.dp)
        ),
        content = {
          content()
        }
      )

    // Text and the 1dp border share colorScheme.onBackground, so the two always match. Only contentColor
    // changes from the outlined defaults.
    ButtonStyle.OUTLINE ->
      OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.outlinedButtonColors().copy(
          contentColor = MaterialTheme.colorScheme.onBackground,
        ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.onBackground),
        content = {
          content()
        },
      )
  }
}
