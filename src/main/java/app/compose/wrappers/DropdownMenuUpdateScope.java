/*
 * Replays SelectionItems.clickableItem when invoked with a Composer, using the stored sticker
 * data, expanded and enabled flags, dismiss and select callbacks and content lambda. Before the
 * call, the changed mask gets its low bit forced and is adjusted by updateChangedFlags; the
 * defaults mask goes through untouched.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.basket.StickerViewData;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DropdownMenuUpdateScope implements Function2 {
  public DropdownMenuUpdateScope(StickerViewData items, boolean expanded, boolean enabled, Function0 onDismiss, Function0 onSelect, ComposableLambda content, int changed, int defaults) {
    this.items = items;
    this.expanded = expanded;
    this.enabled = enabled;
    this.onDismiss = onDismiss;
    this.onSelect = onSelect;
    this.content = content;
    this.changed = changed;
    this.defaults = defaults;
  }

  public final StickerViewData items;

  public final boolean expanded;

  public final boolean enabled;

  public final Function0 onDismiss;

  public final Function0 onSelect;

  /**
   * Only the constructor assigns it, always with a ComposableLambda, so the cast back in invoke
   * holds.
   */
  public final Function2 content;

  public final int changed;

  public final int defaults;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    Composer composer = (Composer) composerObject;
    ((Integer) flagsObject).intValue();
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    ComposableLambda content = (ComposableLambda) this.content;
    SelectionItems.clickableItem(items, expanded, enabled, onDismiss, onSelect, content, composer, updatedChanged, defaults);
    return Unit.INSTANCE;
  }

}
