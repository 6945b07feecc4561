/*
 * Replays ActionIconButton.actionIcon with the stored modifier and click handler when invoked with
 * a Composer. The changed mask gets its low bit forced and passes through updateChangedFlags
 * first.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonUpdateScope implements Function2 {
  public ButtonUpdateScope(int changed, Modifier modifier, Function0 onClick) {
    this.modifier = modifier;
    this.onClick = onClick;
    this.changed = changed;
  }

  public final Modifier modifier;

  public final Function0 onClick;

  public final int changed;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    Composer composer = (Composer) composerObject;
    ((Integer) flagsObject).intValue();
    // actionIcon takes the flags and composer before the modifier and callback, unlike the
    // constructor's order.
    ActionIconButton.actionIcon(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, onClick);
    return Unit.INSTANCE;
  }

}
