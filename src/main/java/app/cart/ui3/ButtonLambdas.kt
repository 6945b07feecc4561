/*
 * Holds one shared row content lambda: a plus icon followed by the add-all-to-cart label, spaced
 * apart by the theme gap.
 */
package app.cart.ui3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

internal object ButtonLambdas {
  /**
   * Stored as a val, so every button using it shares one lambda instance. The icon has no content
   * description because the Text beside it already gives the label.
   */
  val content: @Composable RowScope.() -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_plus),
      contentDescription = null,
    )
    Text(
      text = stringResource(R.string.common_add_all_to_cart),
      modifier = Modifier.padding(start = ThemeLocals.spacings.current.gap())
    )
  }
}
