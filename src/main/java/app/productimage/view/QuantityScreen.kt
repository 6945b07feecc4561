/*
 * Assembles the quantity screen from top to bottom: a transparent title bar with a back button, a
 * divider with an optional banner, the quantity editor and the submit button. Every part reads the
 * same StampBookletsViewData. The callbacks pass through unchanged: close goes to the back button,
 * plus and minus go to the editor, and submit goes to the button.
 */
package app.productimage.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme3.ThemeLocals
import app.stampbooklets.StampBookletsViewData
import app.ui.components.NavigationBack
import app.ui.components.TitledContent

@Composable
fun QuantityScreen(
  modifier: Modifier = Modifier,
  viewData: StampBookletsViewData,
  onCloseClicked: () -> Unit,
  onPlusClicked: () -> Unit,
  onMinusClicked: () -> Unit,
  onSubmitListener: () -> Unit,
) {

  Column(modifier = modifier.fillMaxWidth(1f), horizontalAlignment = Alignment.Start) {
    TitledContent(
      title = ComposableSingletons.lambda,
      navigationIcon = {
        NavigationBack(onClick = onCloseClicked)
      },
      backgroundColor = Color.Transparent,
      titleAlignment = 0,
    )
    // Without banner text the divider is inset by medium horizontal spacing; with banner text it
    // spans the full width and the banner follows directly below.
    if (viewData.bannerText == null) {
      Divider(
        color = ThemeLocals.colors.current.divider,
        modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.medium),
      )
    } else {
      Divider(color = ThemeLocals.colors.current.divider)
      showBanner(viewData = viewData.bannerText)
    }

    showQuantityEditor(
      modifier = Modifier.padding(
        start = ThemeLocals.spacings.current.extraLarge,
        end = ThemeLocals.spacings.current.small,
      ),
      viewData = viewData,
      onPlusClicked = onPlusClicked,
      onMinusClicked = onMinusClicked,
    )
    showSubmitButton(viewData = viewData, onSubmitListener = onSubmitListener)
  }
}
