/*
 * Keeps one shared composable that renders the quantity title text from string resources.
 */
package app.productimage.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R

object ComposableSingletons {


  val lambda: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.product_quantity_t_c_title),
    )
  }

}
