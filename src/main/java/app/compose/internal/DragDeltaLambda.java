/*
 * Applies one drag delta to a stored offset. When the enabled state holds true the delta is
 * ignored. Otherwise the delta is added to the float offset, clamped between minus the layout size
 * and zero, and written back. The raw delta is then forwarded to an optional drag callback.
 */
package app.compose.internal;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class DragDeltaLambda implements Function1 {
   public final Function1 onDrag;
   public final State enabledState;
   public final MutableFloatState scrollState;
   public final MutableState scrollLayout;

   public DragDeltaLambda(Function1 function1, State state, MutableFloatState navigator, MutableState mutableState) {
      this.onDrag = function1;
      this.enabledState = state;
      this.scrollState = navigator;
      this.scrollLayout = mutableState;
   }

   @Override
   public final Object invoke(Object obj) {
      Float it = (Float) obj;
      float floatValue = it;
      Unit result;
      // A true value skips the update entirely; the offset and the callback are touched only when
      // it is false.
      if (((Boolean) enabledState.getValue())) {
         result = Unit.INSTANCE;
      } else {
         MutableFloatState scrollState = this.scrollState;
         float d = scrollState.getFloatValue();
         float f = d + floatValue;
         MutableState scrollLayout = this.scrollLayout;
         // Keep the offset between minus the layout size and zero
         float coerceIn = RangesKt.coerceIn(f, -(float) ((androidx.compose.runtime.MutableIntState) scrollLayout).getIntValue(), 0.0f);
         scrollState.setFloatValue(coerceIn);

         Function1 onDrag = this.onDrag;
         if (onDrag != null) {
            // The callback gets the unclamped delta, not the change actually applied to the
            // offset.
            onDrag.invoke(it);
         }
         result = Unit.INSTANCE;
      }
      return result;
   }
}
