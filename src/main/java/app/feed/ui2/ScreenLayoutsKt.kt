/*
 * Builds two Compose layouts. One is a scrolling feed whose items come from FeedListLambda, with a
 * background-coloured filler underneath. The other is a details block: a section title above one
 * transaction row. Both pass the action callback unchanged to their children.
 */
package app.feed.ui2

import action.ScreenAction
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.stamps.ui.ItemFractionTracker
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals
import app.wallet.viewdata.ComponentViewData.TemporaryProgramViewData
import app.wallet.viewdata.WalletLandingViewData
import app.wallet.viewdata.isLoading

@Composable
public fun showActionScreen(
  modifier: Modifier,
  screenSize: ScreenSize,
  viewData: WalletLandingViewData,
  layoutState: ItemFractionTracker<LazyListState>,
  onActionClicked: (ScreenAction) -> Unit
) {
  // Used only for the feed items. The Spacer below repeats the same colour, so the list and the
  // empty area under it look continuous.
  val backgroundModifier = Modifier
    .fillMaxWidth()
    .background(
      color = ThemeLocals.LocalAppColors.current.backgroundColor,
      shape = RectangleShape
    )

  // The passed modifier is not applied; the column is always laid out with a plain Modifier.
  Column {

    // The list scrolls with the LazyListState held by the tracker, so the scroll position lives
    // outside this composable.
    val listState = layoutState.type.state
    val listModifier = Modifier.fillMaxWidth()

    LazyColumn(
      modifier = listModifier,
      state = listState
    ) {

      // The lambda is built from the view data and invoked with this LazyListScope, which adds its
      // items to this list.
      FeedListLambda(
          section = viewData,
          screenSize = screenSize,
          modifier = backgroundModifier,
          onActionClicked = onActionClicked
        ).invoke(this)

    }

    // Fills the remaining space below the list with the background color.
    Spacer(
      modifier = Modifier
        .fillMaxSize()
        .background(
          color = ThemeLocals.LocalAppColors.current.backgroundColor,
          shape = RectangleShape
        )
    )
  }
}

@Composable
internal fun showDetailsContent(
  modifier: Modifier,
  screenSize: ScreenSize,
  viewData: TemporaryProgramViewData,
  onActionClicked: (ScreenAction) -> Unit
) {
  Column {
    // The title divider follows showTopRoundedCorners.
    SectionTitle(
      modifier = modifier,
      screenSize = screenSize,
      showDivider = viewData.showTopRoundedCorners,
      sectionName = stringResource(2131954844)
    )
    // Here the loading flag only decides whether the row shows a divider.
    val isLoading = viewData.isLoading()
    val formattedAmount = viewData.formattedAmount
    // showSubtitle is driven by isDoubleSavingsAvailable, and hasCompact by isActive.
    TransactionRow(
      subTitle = viewData.subTitle,
      modifier = modifier,
      hasCompact = viewData.isActive,
      screenSize = screenSize,
      title = viewData.title,
      viewActionType = viewData.viewActionType,
      addPadding = false,
      onActionClicked = onActionClicked,
      showDivider = isLoading,
      imageViewData = viewData.imageViewData,
      showSubtitle = viewData.isDoubleSavingsAvailable,
      formattedAmount = formattedAmount,
    )
  }
}
