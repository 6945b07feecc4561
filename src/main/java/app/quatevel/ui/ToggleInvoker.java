/*
 * Replays CardStatusContent with a captured ActivationCounter and checked flag in the Composer it
 * is given.
 */
package app.quatevel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.quatevel.state.RecipeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleInvoker implements Function2 {
   public final boolean checked;
   public final int changedFlags;
   public final RecipeState.SuccessState.ActivationCounter item;

   public ToggleInvoker(RecipeState.SuccessState.ActivationCounter item, boolean checked, int changedFlags) {
      this.item = item;
      this.checked = checked;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changedObject) {
      ((Integer)changedObject).intValue();
      // Only the stored flags reach the composable, with bit 1 set and then updated. The caller's
      // changed argument is unboxed and dropped.
      QuateVelPreviews.CardStatusContent(this.item, this.checked, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
