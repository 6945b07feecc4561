/*
 * Two-argument invoker that replays one of four composables chosen by kind, passing the stored
 * first, second and third objects plus the Composer. With 0 it renders the delegate's premium
 * promotion, with 1 the ViewDataCard content, with 2 the screen top bar, and with any other value
 * linkable body text.
 */
package app.quatevel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;

import shelf.ShelfModel;

import app.receipt.ui.ViewDataCard;

import app.compose.screens2.ScreenComponents;
import app.compose.screens2.ViewState;
import app.compose.sheet.LinkableBodyText;
import app.label.text.UiText;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiInvoker implements Function2 {
   public final int changedFlags;
   public final Object first;
   public final Object second;
   public final Object third;
   public final int kind;

   /**
    * General constructor. The caller's kind decides how first, second and third will be cast, so
    * they must fit that branch.
    */
   public MultiInvoker(int changedFlags, int kind, Function third, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.changedFlags = changedFlags;
   }

   /**
    * Fixed to kind 1. The modifier, shelf item and click handler land in first, third and second
    * so the ViewDataCard branch casts them correctly.
    */
   public MultiInvoker(Modifier first, ShelfModel.ShelfItemModel third, Function0 second, int changedFlags) {
      this.kind = 1;
      this.first = first;
      this.third = third;
      this.second = second;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changedObject) {
      // Each branch unboxes the changed argument and passes the captured flags with bit 1 set. A
      // kind that does not match the stored types fails with ClassCastException.
      switch(this.kind) {
      case 0:
         ((Integer)changedObject).intValue();
         ((ProductItemDelegate)this.first).renderPremiumPromotion((Function0)this.second, (Function0)this.third, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         return Unit.INSTANCE;
      case 1:
         ((Integer)changedObject).intValue();
         ViewDataCard.Content((Modifier)this.first, (ShelfModel.ShelfItemModel)this.third, (Function0)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         return Unit.INSTANCE;
      case 2:
         ((Integer)changedObject).intValue();
         ScreenComponents.TopBar((ViewState)this.first, (Function0)this.second, (Function0)this.third, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         return Unit.INSTANCE;
      default:
         ((Integer)changedObject).intValue();
         // In this branch third must be a Function1 and second a UiText.
         LinkableBodyText.Content((Modifier)this.first, (UiText)this.second, (Function1)this.third, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         return Unit.INSTANCE;
      }
   }
}
