/*
 * Renders one quantity value as centred, test-tagged text in the given style and colour;
 * AnimatedQuantity creates one for each animated value.
 */
package app.favourite.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.ui.component.ComponentType

class QuantityAnimationContent(
  private val textStyle: TextStyle,
  private val color: Color
) {
  @Composable
  operator fun invoke(quantity: Int) {
    // The style is copied with includeFontPadding enabled. The caller's TextStyle object is left
    // as it is, and the platform's extra font padding is kept around the digits.
    Text(
      text = quantity.toString(),
      modifier = Modifier.testTagged(ComponentId(ComponentType.TEXT, "belbetor", "quantity")),
      color = color,
      textAlign = TextAlign.Center,
      style = textStyle.copy(platformStyle = PlatformTextStyle(includeFontPadding = true))
    )
  }
}
