/*
 * Replays ActionButtons with a captured modifier, two counts and a click handler, inside the
 * Composer given on each call.
 */
package app.quatevel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierInvoker implements Function2 {
   public final Modifier modifier;
   public final Function0 onClick;
   public final int partsCount;
   public final int changedFlags;
   public final int total;

   public ModifierInvoker(int partsCount, int total, int changedFlags, Modifier modifier, Function0 onClick) {
      this.modifier = modifier;
      this.partsCount = partsCount;
      this.total = total;
      this.onClick = onClick;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changedObject) {
      ((Integer)changedObject).intValue();
      // Total goes before partsCount here, though the constructor takes partsCount first. The
      // trailing 0 is passed as the defaults word.
      ActionButtonsKt.ActionButtons(this.modifier, this.total, this.partsCount, this.onClick, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
      return Unit.INSTANCE;
   }
}
