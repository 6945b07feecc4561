/*
 * Replays SelectionItems.selectionItem with the stored scroll state, enabled and reverse flags and
 * sticker data when invoked with a Composer. The changed mask has its low bit forced and goes
 * through updateChangedFlags before the call.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.basket.StickerViewData;

import cache.CachedState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scroll.ItemState;

public final class ScrollableListUpdateScope implements Function2 {
  public ScrollableListUpdateScope(ItemState scrollState, boolean enabled, boolean reverse, StickerViewData items, int changed) {
    this.scrollState = scrollState;
    this.enabled = enabled;
    this.reverse = reverse;
    this.items = items;
    this.changed = changed;
  }

  public CachedState cachedState;

  public final ItemState scrollState;

  public final boolean enabled;

  public final boolean reverse;

  public final StickerViewData items;

  public final int changed;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    Composer composer = (Composer) composerObject;
    ((Integer) flagsObject).intValue();
    // E.g. a stored 0 becomes 1 and a stored 6 becomes 7 before the adjustment.
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    // The argument order matches the constructor's: scroll state, enabled, reverse, then items.
    SelectionItems.selectionItem(scrollState, enabled, reverse, items, composer, updatedChanged);
    return Unit.INSTANCE;
  }

}
