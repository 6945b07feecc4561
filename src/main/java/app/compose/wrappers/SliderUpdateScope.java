/*
 * Replays SelectionItems.itemLabel with a stored float value, ItemState, UiText and step count
 * when invoked with a Composer. The changed mask first has its low bit forced and is adjusted with
 * updateChangedFlags.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.label.text.UiText;

import cache.CachedState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scroll.ItemState;

public final class SliderUpdateScope implements Function2 {
  public SliderUpdateScope(float value, ItemState dragState, UiText onValueChange, int steps, int changed) {
    this.value = value;
    this.dragState = dragState;
    this.onValueChange = onValueChange;
    this.steps = steps;
    this.changed = changed;
  }

  public CachedState cachedState;

  public final float value;

  public final ItemState dragState;

  /**
   * Holds a UiText rather than a callback; it is handed to itemLabel as the third argument.
   */
  public final UiText onValueChange;

  public final int steps;

  public final int changed;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    Composer composer = (Composer) composerObject;
    ((Integer) flagsObject).intValue();
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    SelectionItems.itemLabel(value, dragState, onValueChange, steps, composer, updatedChanged);
    return Unit.INSTANCE;
  }

}
