/*
 * Keeps the modifier, collection state, content lambda, change and click callbacks and changed
 * mask for a later call. When invoked with a Composer, it re-runs
 * ComponentLayouts.renderComponentList with them, after forcing the mask's low bit and passing it
 * through updateChangedFlags.
 */
package app.compose.updates;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import ixnobex.ComponentViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FabUpdateScope implements Function2 {
  public FabUpdateScope(Modifier modifier, ComponentViewData.ArticleLaneMediaCollection state, Function2 content, Function1 onChange, Function0 onClick, int changed) {
    this.modifier = modifier;
    this.state = state;
    this.content = content;
    this.onChange = onChange;
    this.onClick = onClick;
    this.changed = changed;
  }

  public final Modifier modifier;

  public final ComponentViewData.ArticleLaneMediaCollection state;

  public final Function2 content;

  public final Function1 onChange;

  public final Function0 onClick;

  public final int changed;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    Composer composer = (Composer) composerObject;
    ((Integer) flagsObject).intValue();
    // A stored 0 becomes 1 and a stored 6 becomes 7 before updateChangedFlags.
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    ComponentLayouts.renderComponentList(modifier, state, content, onChange, onClick, composer, updatedChanged);
    return Unit.INSTANCE;
  }

}
