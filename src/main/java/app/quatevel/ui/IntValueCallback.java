/*
 * One-argument callback that unboxes an Integer and writes it into the held MutableIntState,
 * returning Unit.
 */
package app.quatevel.ui;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntValueCallback implements Function1 {
   public final int mode;
   /**
    * Every call overwrites this state with the argument, and no previous value is kept.
    */
   public final MutableIntState target;

   public IntValueCallback(int mode, MutableIntState target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      // A null or non-Integer argument fails here, before the state is touched.
      int intValue = (Integer)value;
      switch(this.mode) {
      case 0:
         this.target.setIntValue(intValue);
         return Unit.INSTANCE;
      default:
         this.target.setIntValue(intValue);
         return Unit.INSTANCE;
      }
   }
}
