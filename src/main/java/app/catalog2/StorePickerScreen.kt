/*
 * Builds a store picker on top of FilterScreen and lays out the store search row.
 * StorePickerScreen collects the search query flow into State and remembers a scroll state and a
 * selection handler. It passes these, with page, top bar and footer blocks, to FilterScreen.
 * StoreListColumn emits a Row node by hand and places StoreSearchRow in it. Both functions hand
 * their arguments to a restart block.
 */
package app.catalog2

import androidx.compose.runtime.invalidApplier
import alignment.Aligns
import androidx.compose.foundation.c_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.Modifier
import filter.SearchQuery
import app.filter.contract.FilterScreenModel
import app.filter.ui.FilterScreen
import store.detail.StoreSearchViewModel
import app.ui.theme3.Colors as AppColors
import app.ui.theme3.ThemeLocals
import androidx.compose.runtime.internal.ComposableLambdaImpl
import composable.ComposableBlocks
import content.ContentStarter
import flowstate.FlowStates
import graphics.Shapes
import groups.GroupCloser
import keyhash.KeyHashUpdater
import lazylist.ListScrollState
import lazylist.ListScrollStates
import measure.LayoutPolicy
import measure.Layouts
import node.UiNode
import restart.StorePickerScreenRestart
import rowlayout.Arrangements
import rowlayout.RowPolicies
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Applier
import builder.NodeUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SkippableUpdater

fun StorePickerScreen(
  modifier: Modifier,
  viewModel: StoreSearchViewModel,
  onBackPressed: Function0<Unit?>,
  onStoreSelected: Function1<String, Unit?>,
  composer: Composer,
  changed: Int
) {
  val restartComposer: Composer = composer.startRestartGroup(1557466780)
  // "or 6" sets the modifier's flag bits, so the modifier is never compared. The skip test below
  // therefore depends only on viewModel and the two callbacks.
  var dirty: Int = changed or 6
  if (changed and 0x30 == 0) {
    dirty = dirty or if (restartComposer.changed(viewModel)) 32 else 16
  }
  if (changed and 0x180 == 0) {
    dirty = dirty or if (restartComposer.changedInstance(onBackPressed)) 256 else 128
  }
  if (changed and 0xc00 == 0) {
    dirty = dirty or if (restartComposer.changedInstance(onStoreSelected)) 2048 else 1024
  }
  val currentModifier: Modifier
  // 0x493 keeps bits 0, 1, 4, 7 and 10. 1170 = 2 + 16 + 128 + 1024: no forced recomposition, and
  // viewModel, onBackPressed and onStoreSelected all unchanged.
  if (dirty and 0x493 == 1170 && restartComposer.isSkipping()) {
    restartComposer.skipToGroupEnd()
    currentModifier = modifier
  } else {
    restartComposer.startDefaults()
    // If bit 0 of changed is set and the defaults are still valid, the passed modifier is kept.
    // Otherwise currentModifier becomes Modifier.Companion.
    if (changed and 1 != 0 && !restartComposer.areDefaultsInvalid()) {
      restartComposer.skipToGroupEnd()
      currentModifier = modifier
    } else {
      currentModifier = Modifier.Companion
    }
    restartComposer.endDefaults()
    val searchQueryState: State = FlowStates.collect(viewModel.getSearchQueryFlow(), restartComposer)
    val screenModifier: Modifier = currentModifier.n(i_2.c)
    val listState: ListScrollState = ListScrollStates.remember(restartComposer)
    val page: ComposableLambdaImpl = ComposableBlocks.rememberBlock(restartComposer, -958888928, StorePickerContent(searchQueryState, viewModel))
    restartComposer.startReplaceableGroup(1604970719)
    // The handler is rebuilt when onStoreSelected is flagged changed (2048), when the State
    // instance differs, or when viewModel changed. For example, viewModel bits of 16 give 16 xor
    // 48 = 32, which is not above 32, so the composer is not asked, and 16 != 32 counts as
    // unchanged.
    val invalid: Boolean = ((dirty and 0x1c00) == 2048) or
      restartComposer.changed(searchQueryState) or
      ((((dirty and 0x70) xor 0x30) > 32 && restartComposer.changed(viewModel)) || (dirty and 0x30) == 32)
    var remembered: Any? = restartComposer.rememberedValue()
    if (invalid || remembered === Composer.Markers.EMPTY) {
      remembered = StoreSelectionHandler(onStoreSelected, 0, searchQueryState, viewModel)
      restartComposer.updateRememberedValue(remembered)
    }
    val onFilterSelected = remembered as Function1<*, *>
    restartComposer.endGroup(false)
    // The same viewModel also serves as the FilterScreen model, passed with the remembered scroll
    // state and handler. The top bar and footer blocks both capture the query State.
    FilterScreen(
      screenModifier,
      viewModel as FilterScreenModel,
      page,
      onFilterSelected,
      0.0F,
      listState,
      null,
      null,
      ComposableBlocks.rememberBlock(restartComposer, 1043256742, StorePickerTopBar(viewModel, onBackPressed, searchQueryState)),
      null,
      ComposableBlocks.rememberBlock(restartComposer, 584789908, StorePickerFooter(searchQueryState, viewModel)),
      restartComposer,
      100663680,
      6,
      720
    )
  }
  val restartScope: ScopeUpdateScope? = restartComposer.endRestartGroup()
  // The restart block receives currentModifier and the original changed, not dirty.
  if (restartScope != null) {
    restartScope.updateBlock = StorePickerScreenRestart(currentModifier, viewModel, onBackPressed, onStoreSelected, changed)
  }
}

fun StoreListColumn(
  query: SearchQuery,
  onQueryChanged: Function1<String, Unit>,
  onBackPressed: Function0<Unit>,
  onStoreSelected: Function0<Unit>,
  composer: Composer,
  changed: Int
) {
  val restartComposer: Composer = composer.startRestartGroup(108567973)
  var dirty: Int
  // Unlike StorePickerScreen, query's flags are checked here: 4 if the composer sees a new query,
  // 2 if not.
  if (changed and 6 == 0) {
    dirty = (if (restartComposer.changed(query)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if (changed and 0x30 == 0) {
    dirty = dirty or if (restartComposer.changedInstance(onQueryChanged)) 32 else 16
  }
  if (changed and 0x180 == 0) {
    dirty = dirty or if (restartComposer.changedInstance(onBackPressed)) 256 else 128
  }
  if (changed and 0xc00 == 0) {
    dirty = dirty or if (restartComposer.changedInstance(onStoreSelected)) 2048 else 1024
  }
  // Skips only when bit 0 is clear and query (2), onQueryChanged (16), onBackPressed (128) and
  // onStoreSelected (1024) are all flagged unchanged.
  if (dirty and 0x493 == 1170 && restartComposer.isSkipping()) {
    restartComposer.skipToGroupEnd()
  } else {
    val rowModifier: Modifier = i_2.d(
      c_2.c(Modifier.Companion, (restartComposer.consume(ThemeLocals.colors) as AppColors).background(), Shapes.rectangle),
      1.0F
    )
    val verticalAlignment = Aligns.Presets.rowAlignment
    restartComposer.startReplaceableGroup(693286680)
    val measurePolicy: LayoutPolicy = RowPolicies.measurePolicy(Arrangements.horizontalDefault, verticalAlignment, restartComposer)
    restartComposer.startReplaceableGroup(-1323940314)
    val keyHash: Int = restartComposer.compoundKeyHash
    val localMap: CompositionLocalMap = restartComposer.currentLocalMap()
    val factory = UiNode.Setters.constructor
    val rowContent: ComposableLambdaImpl = Layouts.materializerOf(rowModifier)
    // A Row node can only be emitted under a Applier; any other applier fails here.
    if (restartComposer.applier !is Applier) {
      invalidApplier()
      throw NullPointerException()
    }
    // A node is created only while inserting new content. On later passes the existing node is
    // reused, and the setters below update it.
    restartComposer.startReusableNode()
    if (restartComposer.inserting) {
      restartComposer.createNode(factory)
    } else {
      restartComposer.useNode()
    }
    NodeUpdater.set(restartComposer, measurePolicy, UiNode.Setters.setMeasurePolicy)
    NodeUpdater.set(restartComposer, localMap, UiNode.Setters.setLocalMap)
    val setKeyHash = UiNode.Setters.setCompositeKeyHash
    // The compound key hash is written only on insertion, or when the remembered value differs
    // from it.
    if (restartComposer.inserting || restartComposer.rememberedValue() != keyHash) {
      KeyHashUpdater.update(keyHash, restartComposer, keyHash, setKeyHash)
    }
    ContentStarter.start(0, rowContent, SkippableUpdater(restartComposer), restartComposer, 2058660585)
    // "dirty and 0x1ffe" keeps bits 1 to 12, the flags of the four forwarded arguments in the same
    // order, and drops bit 0.
    StoreSearchRow(query, onQueryChanged, onBackPressed, onStoreSelected, restartComposer, dirty and 0x1ffe)
    GroupCloser.close(restartComposer, false, true, false, false)
  }
  val restartScope: ScopeUpdateScope? = restartComposer.endRestartGroup()
  if (restartScope != null) {
    restartScope.updateBlock = StoreListColumnRestart(query, onQueryChanged, onBackPressed, onStoreSelected, changed)
  }
}
