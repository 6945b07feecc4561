/*
 * Replays SelectionItems.itemContent with the stored sticker data and list state when invoked with
 * a Composer. The incoming Integer is ignored; only the stored changed mask is passed on, with its
 * low bit forced and run through updateChangedFlags.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.basket.StickerViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scroll.ItemState;

public final class LazyListUpdateScope implements Function2 {
  public LazyListUpdateScope(StickerViewData items, ItemState listState, int changed) {
    this.items = items;
    this.listState = listState;
    this.changed = changed;
  }

  public final StickerViewData items;

  public final ItemState listState;

  public final int changed;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    Composer composer = (Composer) composerObject;
    ((Integer) flagsObject).intValue();
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    SelectionItems.itemContent(items, listState, composer, updatedChanged);
    return Unit.INSTANCE;
  }

}
