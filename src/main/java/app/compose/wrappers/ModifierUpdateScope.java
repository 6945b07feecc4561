/*
 * Replays FooterSectionKt.showFooter with the stored modifier when invoked with a Composer. It
 * passes the changed mask after forcing its low bit and running it through updateChangedFlags.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierUpdateScope implements Function2 {
  public ModifierUpdateScope(Modifier modifier, int changed) {
    this.modifier = modifier;
    this.changed = changed;
  }

  public final Modifier modifier;

  public final int changed;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    // The cast throws ClassCastException if the first argument is not a Composer.
    Composer composer = (Composer) composerObject;
    ((Integer) flagsObject).intValue();
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    FooterSectionKt.showFooter(modifier, composer, updatedChanged);
    return Unit.INSTANCE;
  }

}
