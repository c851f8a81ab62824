/*
 * Wraps content in a MaterialTheme whose primary and secondary colours are transparent and whose
 * error colour comes from AppColors.error. The disabled look uses a dark scheme, and the normal
 * look uses a light scheme with a white background and black text.
 */
package components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import at.talrerix.ticketing.AppColors

@Composable
internal fun ButtonContainer(
  disabledColors: Boolean = false,
  content: @Composable () -> Unit
) {
  val colors = if (disabledColors) {
    // Only primary, secondary and error are overridden here, so every other colour role keeps the
    // darkColorScheme defaults.
    darkColorScheme(
      primary = colorResource(AppColors.transparent),
      secondary = colorResource(AppColors.transparent),
      error = colorResource(AppColors.error)
    )
  } else {
    lightColorScheme(
      primary = colorResource(AppColors.transparent),
      onPrimary = Color.White,
      secondary = colorResource(AppColors.transparent),
      background = Color.White,
      onBackground = Color.Black,
      onSurface = Color.Black,
      error = colorResource(AppColors.error)
    )
  }

  MaterialTheme(colorScheme = colors, content = content)
}
