/*
 * Holds a screen's view state and three callbacks and, each time it is invoked with a Composer,
 * calls ScreenComposables.Screen with those stored values and returns Unit.
 */
package app.checkout3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.entrypoint.MyLaneViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PageStateHandler implements Function2 {
   public final MyLaneViewState repository;
   public final Function0 onEmpty;
   public final Function1 onAction;
   public final Function1 onError;
   public final int flags;

   public PageStateHandler(MyLaneViewState repository, Function0 onEmpty, Function1 onAction, Function1 onError, int flags) {
      super();
      this.repository = repository;
      this.onEmpty = onEmpty;
      this.onAction = onAction;
      this.onError = onError;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // The incoming changed value is unboxed but not used; instead 1 is ORed into the stored
      // flags before updateChangedFlags, so stored flags of 4 enter that call as 5.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      ScreenComposables.Screen(this.repository, this.onEmpty, this.onAction, this.onError, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
