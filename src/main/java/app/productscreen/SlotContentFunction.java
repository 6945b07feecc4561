/*
 * One class serves two rendering calls, picked by the kind value fixed at construction. Kind 0
 * passes the two Object fields to ShopItemRenderer.renderItem as rich content lane data and a
 * callback. Any other kind passes them to TextScreen.PlainText as a card scope and aligned text
 * data. The casts happen in invoke, so a mismatch between the kind and the stored objects fails
 * only when invoke runs.
 */
package app.productscreen;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.delivery.ui.TextScreen;
import app.ui.viewdata3.AlignedTextViewData;

import layout.CardScope;

import shop.ui.events.RichContentLaneViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SlotContentFunction implements Function2 {
   public final int kind;
   public final int $$changed;
   public final Modifier $modifier;
   public final Object this$0;
   public final Object $richContentLane;

   /**
    * The first int is the flag word and the second is the kind, so new SlotContentFunction(5, 0,
    * ...) stores flags 5 and kind 0.
    */
   public SlotContentFunction(int i, int i2, Modifier modifier, Object obj, Object obj2) {
      this.kind = i2;
      this.this$0 = obj;
      this.$richContentLane = obj2;
      this.$modifier = modifier;
      this.$$changed = i;
   }

   @Override // kotlin.jvm.functions.Function2
   public final Object invoke(Object obj, Object obj2) {
      int i = this.kind;
      Composer composer = (Composer) obj;
      ((Integer) obj2).getClass();
      switch (i) {
         case 0:
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            Function0 function0 = (Function0) this.$richContentLane;
            Modifier modifier = this.$modifier;
            ShopItemRenderer.renderItem((RichContentLaneViewData) this.this$0, function0, modifier, composer, changed);
            return Unit.INSTANCE;
         default:
            int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            AlignedTextViewData alignedTextViewData = (AlignedTextViewData) this.$richContentLane;
            Modifier modifier2 = this.$modifier;
            TextScreen.PlainText((CardScope) this.this$0, alignedTextViewData, modifier2, composer, changed2);
            return Unit.INSTANCE;
      }
   }
}
