/*
 * Draws the page header, whose background alpha follows the tracker's fraction, so the header
 * fades in as the tracker reports more of the tracked item scrolled by. Each layout pass writes
 * the header's measured size into the tracker's sizeState. Crossfade swaps HeaderTextContent
 * between its visible and hidden forms whenever isHalfVisible flips.
 */
package app.feed.ui2

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.lazy.LazyListState
import app.ui.components.NavigationBackButton
import app.ui.theme3.ThemeLocals
import app.wallet.viewdata.WalletLandingViewData
import app.stamps.ui.ItemFractionTracker

@Composable
fun showHeader(
  viewData: WalletLandingViewData,
  layoutState: ItemFractionTracker<LazyListState>,
  onBackClick: () -> Unit,
) {
  // The header background fades in with the layout state's alpha.
  val backgroundColor = ThemeLocals.colors.current.background.copy(alpha = layoutState.getFraction())
  // The background is applied before statusBarsPadding, so the faded colour also paints behind the
  // status bar.
  ConstraintLayout(
    modifier = Modifier
      .fillMaxWidth()
      .background(backgroundColor)
      .statusBarsPadding()
      .onGloballyPositioned { layoutState.sizeState.value = it.size },
  ) {
    // BackButtonConstraints pins the button to top, start and end, while TitleConstraints links
    // the title to all four sides, centring it in the header.
    val (backButton, title) = createRefs()
    Box(modifier = Modifier.constrainAs(backButton, BackButtonConstraints)) {
      NavigationBackButton(onBackClick)
    }
    // The fade runs only when the boolean changes, not on every fraction update.
    Crossfade(
      targetState = layoutState.isHalfVisible(),
      modifier = Modifier.constrainAs(title, TitleConstraints),
      label = "header_visibility_text_fade",
    ) { visible ->
      HeaderTextContent(viewData, backgroundColor, visible)
    }
  }
}
