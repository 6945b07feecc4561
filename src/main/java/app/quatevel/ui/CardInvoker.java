package app.quatevel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.quatevel.state.OfferListItem;

import screen.ScreenSize;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-renders one list item through its delegate.
 */
public final class CardInvoker implements Function2 {
   /**
    * Never set by the constructor and not used by invoke, so it stays null here.
    */
   public Modifier modifier;
   public final ScreenSize content;
   public final OfferListItem item;
   public final ProductItemDelegate owner;
   public final int changedFlags;
   public final int index;

   public CardInvoker(ProductItemDelegate owner, OfferListItem item, int index, ScreenSize content, int changedFlags) {
      this.owner = owner;
      this.item = item;
      this.index = index;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changedObject) {
      ((Integer)changedObject).intValue();
      // Bit 1 forces the restarted item to recompose; the other bits come from the first
      // composition.
      this.owner.renderItem(this.item, this.index, this.content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
