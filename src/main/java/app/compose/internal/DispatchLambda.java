/*
 * One no-argument callback that does one of four jobs on its single source object, picked by kind.
 * Kind 0 computes a scroll state from a LazyListState, 1 reads a ProgressSource's progress, and 2
 * reads the order mode helper's current value. Any other kind dismisses an
 * UpdateCardAliasFragment.
 */
package app.compose.internal;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.cards.connected.UpdateCardAliasFragment;
import app.mylist.ui.OrderModeViewModel;

import app.progress.ProgressSource;

public final class DispatchLambda implements Function0 {
   public final int kind;
   public final Object source;

   public DispatchLambda(Object obj, int i) {
      this.kind = i;
      this.source = obj;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return FunctionRefWeekMenuClicked.computeScrollState((LazyListState) source);
         case 1:
            return ((ProgressSource) source).getProgress();
         case 2:
            return ((OrderModeViewModel) source).orderModeHelper.currentValue();
         // Unlike the three branches above, this one acts for its effect and returns Unit.
         default:
            ((UpdateCardAliasFragment) source).dismiss();
            return Unit.INSTANCE;
      }
   }
}
