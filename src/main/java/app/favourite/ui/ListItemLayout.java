package app.favourite.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import layout.ScaffoldScope;

import belbetor.viewdata.BelbetorItemCardViewData;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for ScanItemsKt.ItemCard, holding the card data, click action, modifier,
 * scope, the eight slot lambdas and two flag words.
 */
public final class ListItemLayout implements Function2 {
   public final int $$changed1;
   public final int $$default;
   public final BelbetorItemCardViewData navigator;
   public final Function0 onClick;
   public final Modifier shape;
   public final ScaffoldScope leadingIcon;
   public final Function3 trailingIcon;
   public final Function3 titleText;
   public final Function4 subtitleText;
   public final Function4 contentSlot;
   public final Function2 actionA;
   public final Function3 actionB;
   public final Function3 leadingModifier;

   /**
    * The field names do not match the types they hold; for example, leadingIcon is a ScaffoldScope
    * and shape is a Modifier. Values are forwarded by position, so keep the argument order exactly
    * as it is.
    */
   public ListItemLayout(BelbetorItemCardViewData navigator, Function0 onClick, Modifier shape, ScaffoldScope leadingIcon, Function3 trailingIcon, Function3 titleText, Function4 subtitleText, Function4 contentSlot, Function2 actionA, Function3 actionB, Function3 leadingModifier, int $$changed1, int $$default) {
      this.navigator = navigator;
      this.onClick = onClick;
      this.shape = shape;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.contentSlot = contentSlot;
      this.actionA = actionA;
      this.actionB = actionB;
      this.leadingModifier = leadingModifier;
      this.$$changed1 = $$changed1;
      this.$$default = $$default;
   }

   @Override // kotlin.jvm.functions.Function2
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Integer) obj2).getClass();
      // Only the first flag word gets bit 1 OR'd in. $$default is passed on
      // unchanged, because it marks which parameters used their defaults, and setting extra bits
      // would change which defaults apply.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1);
      int changed2 = this.$$default;
      Function3 modifierB = this.actionB;
      Function3 modifierC = this.leadingModifier;
      // The two flag words go last, first the changed flags and then the default flags,
      // matching the ItemCard signature.
      ScanItemsKt.ItemCard(this.navigator, this.onClick, this.shape, this.leadingIcon, this.trailingIcon, this.titleText, this.subtitleText, this.contentSlot, this.actionA, modifierB, modifierC, composer, changed, changed2);
      return Unit.INSTANCE;
   }
}
