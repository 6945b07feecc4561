/*
 * Replays PropertyIconsView.showPropertyIcons with the stored view data, modifier and float
 * fraction when invoked with a Composer. Only the changed mask is adjusted, by forcing its low bit
 * and applying updateChangedFlags; defaults reaches the callee unchanged.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.model.basket.PropertyIconListViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressUpdateScope implements Function2 {
  public ProgressUpdateScope(PropertyIconListViewData state, Modifier modifier, float fraction, int changed, int defaults) {
    this.state = state;
    this.modifier = modifier;
    this.fraction = fraction;
    this.changed = changed;
    this.defaults = defaults;
  }

  public final PropertyIconListViewData state;

  public final Modifier modifier;

  /**
   * No range is checked here, and the value reaches showPropertyIcons as given.
   */
  public final float fraction;

  public final int changed;

  public final int defaults;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    Composer composer = (Composer) composerObject;
    ((Integer) flagsObject).intValue();
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    PropertyIconsView.showPropertyIcons(state, modifier, fraction, composer, updatedChanged, defaults);
    return Unit.INSTANCE;
  }

}
