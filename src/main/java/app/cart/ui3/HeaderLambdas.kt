/*
 * Supplies a header content lambda that shows a message banner from a fixed string resource, inset
 * horizontally by the theme gap.
 */
package app.cart.ui3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import promo.Banner
import app.landaro.compose.PriceContent
import app.label.text.ResourceString
import app.ui.theme3.ThemeLocals

internal object HeaderLambdas {
  /**
   * The ResourceString is built with a null second argument and wrapped in Banner.Message before
   * it reaches viewDataContent.
   */
  val content: @Composable (String) -> Unit = {

    val resultText = ResourceString(R.string.CartScreen_RegularlyBoughtTextSingularHint, null)

    PriceContent.viewDataContent(
      Modifier.padding(
        horizontal = ThemeLocals.spacings.current.gap(),
      ),
      Banner.Message(resultText),
    )
  }
}
