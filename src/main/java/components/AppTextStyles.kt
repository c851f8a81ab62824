/*
 * Builds a bold plain style and a weightless link style, both using the bundled font family only
 * above 16sp.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import at.talrerix.ticketing.AppFonts

object AppTextStyles {

  /**
   * Maps AppFonts.regular to Normal weight and AppFonts.bold to Bold, so a style's fontWeight
   * picks which font file is drawn.
   */
  private val style: FontFamily =
    FontFamily(
      Font(AppFonts.regular, FontWeight.Normal),
      Font(AppFonts.bold, FontWeight.Bold)
    )

  // The bundled font family is only applied to text larger than 16sp
  @Composable
  fun plainStyle(fontSize: TextUnit): TextStyle =
    TextStyle(
      fontSize = fontSize,
      fontWeight = FontWeight.Bold,
      fontFamily = if (fontSize > 16.sp) {
        style
      } else {
        // A null family leaves the font unspecified for the style this is merged with; 14sp text,
        // for example, lands here.
        null
      },
    )

  /**
   * Follows the same 16sp rule as plainStyle but sets no fontWeight, so the weight comes from
   * whatever this style is merged with.
   */
  @Composable
  fun linkStyle(fontSize: TextUnit): TextStyle =
    TextStyle(
      fontSize = fontSize,
      fontFamily = if (fontSize > 16.sp) {
        style
      } else {
        null
      },
    )
}
