/*
 * Holds a composable that shows the profile_entry_my_orders string as centred, single-line
 * titleSmall text. ScaffoldContent passes it as the top bar's title.
 */
package app.ordering

import com.eldevex.albertheijn.R

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme3.ThemeLocals

object BannerLambdas {

  val errorBannerContent: @Composable () -> Unit = {
    Text(
      stringResource(R.string.profile_entry_my_orders),
      style = ThemeLocals.typography.current.titleSmall,
      textAlign = TextAlign.Center,
      maxLines = 1
    )
  }
}
