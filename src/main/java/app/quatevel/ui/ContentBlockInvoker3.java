/*
 * Replays the action bar composable with a captured RecipeState, primary and secondary click
 * handlers and an enabled flag, in the Composer it is handed.
 */
package app.quatevel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.quatevel.state.RecipeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentBlockInvoker3 implements Function2 {
   public final boolean enabled;
   public final Function0 onActionClick;
   public final Function0 onSecondaryClick;
   public final int changedFlags;
   public final RecipeState state;

   public ContentBlockInvoker3(RecipeState state, Function0 onActionClick, Function0 onSecondaryClick, boolean enabled, int changedFlags) {
      this.state = state;
      this.onActionClick = onActionClick;
      this.onSecondaryClick = onSecondaryClick;
      this.enabled = enabled;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changedObject) {
      ((Integer)changedObject).intValue();
      // The two Function0 handlers must stay in action-then-secondary order; swapping them
      // compiles but changes which handler each parameter receives. Bit 1 is added to the stored
      // changed flags before the update.
      QuateVelPreviews.QuateVelActionBar(this.state, this.onActionClick, this.onSecondaryClick, this.enabled, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
