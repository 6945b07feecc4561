/*
 * Renders the centred wallet header line. It shows the header's total amount, resolved against the
 * current resources, only when the caller passes visible and the loading status is not ERROR, and
 * a fixed string resource otherwise. resolveTextColor picks the colour from the given background,
 * the theme's header text colour and the ambient content colour.
 */
package app.feed.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.design.utils.resources
import app.design.utils.resolveTextColor
import app.ui.theme3.ThemeLocals
import app.wallet.viewdata.LoadingStatus
import app.wallet.viewdata.WalletLandingViewData

// Shows the header title while visible and loaded, otherwise a fixed string.
@Composable
fun HeaderTextContent(viewData: WalletLandingViewData, backgroundColor: Color, visible: Boolean) {
  val header = viewData.headerInfo
  // Any status other than ERROR, including one still loading, takes the amount branch.
  val text = if (visible && header.loadingStatus != LoadingStatus.ERROR) {
    val resources = resources()
    header.totalAmount.resolve(resources)
  } else {
    stringResource(2131954853)
  }
  val modifier = Modifier.fillMaxWidth()
  val textStyle = ThemeLocals.typography.current.titleLarge
  val defaultColor = ThemeLocals.colors.current.headerText
  val contentColor = LocalContentColor.current
  Text(
    text = text,
    modifier = modifier,
    color = resolveTextColor(backgroundColor, defaultColor, contentColor),
    textAlign = TextAlign.Center,
    style = textStyle,
  )
}
