/*
 * Shows a 40 dp image: the regularly-bought drawable when isActive is true, otherwise the
 * not-in-list drawable.
 */
package app.cart.ui3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun statusIcon(
  modifier: Modifier = Modifier,
  isActive: Boolean,
) {
  // Only the drawable depends on isActive. The content description is the same resource in both
  // states.
  Image(
    painter = painterResource(id = if (isActive) R.drawable.ic_regularly_bought else R.drawable.ic_not_in_list),
    contentDescription = stringResource(id = R.string.CartScreen_RegularlyBought),
    modifier = modifier
      .size(40.dp),
  )
}
