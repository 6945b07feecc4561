/*
 * Draws a full-width banner with a decorative clock icon beside a UiText message, both in the
 * primary text colour on the banner background. QuantityScreen shows it only when its view data
 * carries banner text.
 */
package app.productimage.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.eldevex.albertheijn.R
import app.ui.theme3.ThemeLocals
import app.design.utils.resources
import app.label.text.UiText

/**
 * Row with a clock icon and the banner text.
 */
@Composable
fun showBanner(modifier: Modifier = Modifier, viewData: UiText) {
  // Modifier order matters: the first padding is an outer margin left uncoloured, the background
  // fills what remains, and the second padding insets the icon and text inside the coloured area.
  Row(
    modifier = modifier
      .fillMaxWidth(1f)
      .padding(ThemeLocals.spacings.current.small)
      .background(ThemeLocals.colors.current.bannerBackground)
      .padding(ThemeLocals.spacings.current.extraSmall),
    horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.extraSmall),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // A null content description marks the icon as decorative, so accessibility services skip it.
    Icon(
      painter = painterResource(id = R.drawable.ic_date_picker_clock),
      contentDescription = null,
      tint = ThemeLocals.colors.current.textPrimary,
    )

    Text(
      text = viewData.resolve(resources()),
      style = ThemeLocals.typography.current.headlineLarge,
      color = ThemeLocals.colors.current.textPrimary,
    )
  }
}
