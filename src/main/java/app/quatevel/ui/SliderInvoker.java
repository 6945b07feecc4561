/*
 * Replays the WelviTra composable with a captured SuccessState, float value and change handler in
 * the Composer it receives.
 */
package app.quatevel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.quatevel.state.RecipeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderInvoker implements Function2 {
   public final int changedFlags;
   public final Function1 onChange;
   public final float value;
   public final RecipeState.SuccessState state;

   /**
    * The handler arrives as onSelected and is kept as onChange, then passed on as the third
    * argument.
    */
   public SliderInvoker(RecipeState.SuccessState state, float value, Function1 onSelected, int changedFlags) {
      this.state = state;
      this.value = value;
      this.onChange = onSelected;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changedObject) {
      ((Integer)changedObject).intValue();
      // Changed flags get bit 1 and pass through updateChangedFlags first.
      QuateVelPreviews.WelviTra(this.state, this.value, this.onChange, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
