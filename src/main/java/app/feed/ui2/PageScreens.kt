/*
 * Builds a tappable action card from a ComponentViewData.ActionRow. showActionBar pads the card,
 * makes the padded box clickable so a tap hands the same view data back to onActionClicked, and
 * draws a rounded surface row. In that row, showPageRow takes the spare width and a trailing image
 * follows. showPageRow stacks an icon-and-title line above the subtitle, both texts resolved
 * against the current resources.
 */
package app.feed.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.design.utils.clickableAction
import app.design.utils.resources
import app.ui.screen.ScreenLevel
import app.ui.theme3.ThemeLocals
import app.wallet.viewdata.ComponentViewData

// Icon and title on one line, subtitle below.
@Composable
fun showPageRow(modifier: Modifier, viewData: ComponentViewData.ActionRow) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.small),
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.medium),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // A null content description leaves the icon undescribed for accessibility services.
      Image(painterResource(2131231878), null)
      Text(
        text = viewData.title.resolve(resources()),
        style = ThemeLocals.typography.current.bodyLarge,
        color = ThemeLocals.colors.current.textPrimary,
      )
    }
    val resources = resources()
    Text(
      text = viewData.subtitle.resolve(resources),
      style = ThemeLocals.typography.current.bodyMedium,
    )
  }
}

@Composable
fun showActionBar(
  modifier: Modifier,
  screenSize: ScreenLevel,
  viewData: ComponentViewData.ActionRow,
  onActionClicked: (ComponentViewData.ActionRow) -> Unit,
) {
  // Large screens get extraLarge horizontal padding and all others large; vertical padding is
  // always large.
  val horizontalPadding = if (screenSize.isLarge) {
    ThemeLocals.spacings.current.extraLarge
  } else {
    ThemeLocals.spacings.current.large
  }
  // clickableAction comes after padding, so taps in the outer padding margin do not trigger
  // onActionClicked.
  Box(
    modifier = modifier
      .padding(horizontal = horizontalPadding, vertical = ThemeLocals.spacings.current.large)
      .clickableAction { onActionClicked(viewData) }
      .fillMaxWidth(),
  ) {
    // clip precedes background so the surface colour takes the rounded corners, and the inner
    // padding keeps content inside the coloured area.
    Row(
      modifier = Modifier
        .clip(RoundedCornerShape(ThemeLocals.spacings.current.small))
        .background(ThemeLocals.colors.current.surface)
        .padding(ThemeLocals.spacings.current.medium)
        .fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // weight(1f) gives the text column all width left after the trailing image, so long text
      // wraps instead of pushing the image out.
      showPageRow(Modifier.weight(1f), viewData)
      Image(
        painterResource(2131231863),
        null,
        Modifier.padding(ThemeLocals.spacings.current.small),
      )
    }
  }
}
