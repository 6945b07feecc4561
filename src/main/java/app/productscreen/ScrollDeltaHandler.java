/*
 * Applies a float scroll delta to a Navigator's float value, clamped between 0 and the x component
 * of an Offset held in a mutable state.
 */
package app.productscreen;

import runtime.Navigator;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import geometry.Offset;

public final class ScrollDeltaHandler implements Function1 {
   public final Navigator $scrollState;
   public final MutableState $widthState$delegate;

   public ScrollDeltaHandler(Navigator navigator, MutableState mutableState2) {
      this.$scrollState = navigator;
      this.$widthState$delegate = mutableState2;
   }

   @Override // kotlin.jvm.functions.Function1
   public final Object invoke(Object obj) {
      float floatValue = (Float) obj;
      Navigator navigator = this.$scrollState;
      // The delta is subtracted, not added: a value of 10, a delta of 4 and an Offset x of 50 give
      // 6, while a delta of 20 clamps to 0.
      navigator.setFloatValue(RangesKt.coerceIn(navigator.getFloatValue() + (-floatValue), 0.0f, Offset.getX(((Offset) this.$widthState$delegate.getValue()).packedValue)));
      return Unit.INSTANCE;
   }
}
