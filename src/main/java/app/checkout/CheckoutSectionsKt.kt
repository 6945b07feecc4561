/*
 * Builds pieces of the checkout screen: a thin divider, a gift card item preceded by a gap, and
 * the main content that wires state and callbacks into CheckoutScreenLayout. CheckoutContent keeps
 * two saveable states: a receipt-expanded flag and a String-to-Boolean map. It wraps the flag,
 * list state and coroutine scope in a ToggleAction. It then remembers a CheckoutListContent built
 * from the content state, both states and the callbacks, and hands that content and the header
 * data to CheckoutScreenLayout.
 */
package app.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.checkout.overview2.ContentState.ShowOverview
import app.compose.actions.GiftCardItem
import app.giftcard.NplViewState.ShowNpl
import app.label.text.ResourceString
import app.label.text.UiText
import app.ui.components.CollapsibleToolbarState
import com.eldevex.albertheijn.R
import app.ui.theme3.ThemeLocals.LocalColors
import app.ui.theme3.ThemeLocals.SpacingLocal

@Composable
public fun Divider(modifier: Modifier = Modifier) {
  // Padding comes before height, so the total is the spacing plus 1dp, and the background, applied
  // after height, paints only the 1dp strip and not the gap.
  Spacer(
      modifier = modifier
          .padding(top = SpacingLocal.current.spacing)
          .fillMaxWidth()
          .height(1.dp)
          .background(colorResource(R.color.border3))
  )
}

@Composable
public fun ContentSection(
  modifier: Modifier,
  nplViewState: ShowNpl,
  itemClicked: () -> Unit
) {
  // The spacer uses a fresh Modifier, so the caller's modifier reaches only GiftCardItem.
  Spacer(modifier = Modifier.height(SpacingLocal.current.spacing))
  GiftCardItem(
      state = nplViewState,
      onButtonClicked = itemClicked,
      modifier = modifier
  )
}

@Composable
public fun CheckoutContent(
  modifier: Modifier,
  title: UiText,
  subtitle: ResourceString,
  navigationIcon: Int,
  contentState: ShowOverview,
  listState: LazyListState,
  toolbarState: CollapsibleToolbarState,
  onBackPressed: () -> Unit,
  onPaymentMethodClicked: (SectionItem) -> Unit,
  onWalletClicked: (SectionItem) -> Unit,
  onToggleActionInput: () -> Unit,
  onActionCodeSubmitted: (String) -> Unit,
  onAddGiftCardClicked: () -> Unit,
  onExpanderClicked: (Boolean) -> Unit,
  onGiftCardInfoClicked: () -> Unit,
  onRemoveGiftCardClicked: () -> Unit,
  onDisabledRemoveGiftCardClicked: () -> Unit,
  onTooltipShown: (String) -> Unit
) {
  // The scope is cancelled when CheckoutContent leaves the composition, so any coroutine launched
  // in it through ToggleAction stops with the screen.
  val rememberCoroutineScope = rememberCoroutineScope()
  // With three sections this is 2, and with no sections it is -1.
  val lastSectionIndex = contentState.sections.items.lastIndex
  // Whether the receipt is expanded: ToggleAction flips it, and it survives recreation.
  val mutableState = rememberSaveable { mutableStateOf(false) }
  // The saver flattens the map to a list of pairs for saved state and rebuilds a snapshot state
  // map on restore, so entries survive recreation and edits trigger recomposition; it starts
  // empty.
  val rememberSnapshotStateMap = rememberSaveable(
      saver = listSaver<SnapshotStateMap<String, Boolean>, Pair<String, Boolean>>({ it.toList() }, { it.toMutableStateMap() })
  ) { mutableStateMapOf<String, Boolean>() }
  // A change to any key, such as a new contentState or a new onExpanderClicked lambda, builds a
  // new ToggleAction, which also invalidates the remembered content below.
  val toggleAction = remember(mutableState, contentState, rememberCoroutineScope, listState, onExpanderClicked) {
    ToggleAction(contentState, rememberCoroutineScope, onExpanderClicked, mutableState, listState)
  }
  // Padding comes before background, so the top gap is not painted. This padded modifier goes to
  // the layout, while the raw modifier goes to the list content.
  val fillMaxWidth: Modifier = modifier
      .padding(top = SpacingLocal.current.spacing)
      .background(LocalColors.current.background)
      .fillMaxWidth()
  // The list content is rebuilt only when one of its inputs changes.
  val content = remember(
      contentState,
      lastSectionIndex,
      rememberSnapshotStateMap,
      onTooltipShown,
      onGiftCardInfoClicked,
      onRemoveGiftCardClicked,
      onDisabledRemoveGiftCardClicked,
      toggleAction,
      mutableState,
      onPaymentMethodClicked,
      onWalletClicked,
      onAddGiftCardClicked,
      onToggleActionInput,
      onActionCodeSubmitted,
      modifier
  ) {
    // The arguments mirror the remember keys one for one, so any argument added here must also be
    // added to the key list, or the cached content keeps the old value.
    CheckoutListContent(
        contentState,
        lastSectionIndex,
        rememberSnapshotStateMap,
        onTooltipShown,
        onGiftCardInfoClicked,
        onRemoveGiftCardClicked,
        onDisabledRemoveGiftCardClicked,
        toggleAction,
        mutableState,
        onPaymentMethodClicked,
        onWalletClicked,
        onAddGiftCardClicked,
        onToggleActionInput,
        onActionCodeSubmitted,
        modifier
    )
  }
  CheckoutScreenLayout(
      fillMaxWidth,
      title,
      subtitle,
      navigationIcon,
      listState,
      toolbarState,
      onBackPressed,
      content
  )
}
