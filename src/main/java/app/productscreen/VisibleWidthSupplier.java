/*
 * Returns the x component of an Offset held in one mutable state, but only while both the banner
 * flag of a screen state and a Boolean state are true; otherwise it returns 0.
 */
package app.productscreen;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import shop.ui.events.TaxonomyProductListScreenState;

import geometry.Offset;

import kotlin.jvm.functions.Function0;

public final class VisibleWidthSupplier implements Function0 {
   public final State expandedState;
   public final State enabledState;
   public final MutableState widthState;

   public VisibleWidthSupplier(MutableState mutableState2, State state, MutableState mutableState2_2) {
      this.expandedState = mutableState2;
      this.enabledState = state;
      this.widthState = mutableState2_2;
   }

   @Override // kotlin.jvm.functions.Function0
   public final Object invoke() {
      boolean ExpandedState = ((TaxonomyProductListScreenState) this.expandedState.getValue()).showNixBanner;
      MutableState mutableState2 = this.widthState;
      // The Boolean state is read only when the banner flag is true. A true flag, a false Boolean
      // and an Offset x of 120 still give 0.0.
      return (ExpandedState && ((Boolean) this.enabledState.getValue()).booleanValue()) ? Offset.getX(((Offset) mutableState2.getValue()).packedValue) : 0.0f;
   }
}
