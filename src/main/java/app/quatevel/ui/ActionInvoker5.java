/*
 * Re-runs the error-state content composable with the captured ErrorState and its retry, cancel
 * and close handlers, using the Composer it is given. The changed flags are captured at creation
 * and have bit 1 set on each call before updateChangedFlags.
 */
package app.quatevel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.quatevel.state.RecipeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker5 implements Function2 {
   public final Function0 onCancelClick;
   public final Function0 onCloseClick;
   public final Function0 onRetryClick;
   public final RecipeState.ErrorState owner;
   public final int changedFlags;

   public ActionInvoker5(RecipeState.ErrorState owner, Function0 onRetryClick, Function0 onCancelClick, Function0 onCloseClick, int changedFlags) {
      this.owner = owner;
      this.onRetryClick = onRetryClick;
      this.onCancelClick = onCancelClick;
      this.onCloseClick = onCloseClick;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changedObject) {
      ((Integer)changedObject).intValue();
      // The three Function0 handlers share a type. Retry, cancel and close must stay in this
      // order, or taps reach the wrong handler without a compile error.
      QuateVelPreviews.ErrorStateContent(this.owner, this.onRetryClick, this.onCancelClick, this.onCloseClick, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
