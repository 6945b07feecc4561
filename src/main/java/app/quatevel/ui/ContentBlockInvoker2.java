/*
 * Captures a SuccessState, the list scroll state, an enabled flag and the full set of click and
 * change handlers, and replays them into OfferCardContent each time it is invoked with a Composer.
 * It mirrors the full-list invoker, except that it is typed to the success state and carries no
 * cancel handler, so OfferCardContent receives one Function0 fewer.
 */
package app.quatevel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.quatevel.state.RecipeState;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentBlockInvoker2 implements Function2 {
   public final boolean enabled;
   public final Function0 onBackClick;
   public final Function0 onCloseClick;
   public final Function2 onGroupClick;
   public final Function1 onItemChanged;
   public final Function2 onItemClick;
   public final Function1 onItemSelected;
   public final Function1 onLinkClick;
   public final Function0 onRetryClick;
   public final Function0 onSubmitClick;
   public final Function2 onPlusClick;
   public final Function2 onMinusClick;
   public final Function2 onProductClick;
   public final Function2 onPremiumClick;
   /**
    * Typed as SuccessState, so only a loaded state can be replayed through this invoker.
    */
   public final RecipeState.SuccessState state;
   public final LazyListState theme;
   public final Function0 onDismissClick;
   public final Function0 onHelpClick;
   /**
    * Captured changed bits, which gain bit 1 on every call.
    */
   public final int changedFlags;
   /**
    * Captured default bits, which are passed through updateChangedFlags without an extra bit.
    */
   public final int defaultFlags;

   /**
    * Arguments are stored as given, and nothing is validated.
    */
   public ContentBlockInvoker2(RecipeState.SuccessState state, LazyListState theme, boolean enabled, Function2 onItemClick, Function1 onItemSelected, Function1 onItemChanged, Function2 onPlusClick, Function2 onMinusClick, Function2 onGroupClick, Function2 onProductClick, Function2 onPremiumClick, Function0 onBackClick, Function0 onRetryClick, Function0 onDismissClick, Function0 onSubmitClick, Function1 onLinkClick, Function0 onCloseClick, Function0 onHelpClick, int changedFlags, int defaultFlags) {
      this.state = state;
      this.theme = theme;
      this.enabled = enabled;
      this.onItemClick = onItemClick;
      this.onItemSelected = onItemSelected;
      this.onItemChanged = onItemChanged;
      this.onPlusClick = onPlusClick;
      this.onMinusClick = onMinusClick;
      this.onGroupClick = onGroupClick;
      this.onProductClick = onProductClick;
      this.onPremiumClick = onPremiumClick;
      this.onBackClick = onBackClick;
      this.onRetryClick = onRetryClick;
      this.onDismissClick = onDismissClick;
      this.onSubmitClick = onSubmitClick;
      this.onLinkClick = onLinkClick;
      this.onCloseClick = onCloseClick;
      this.onHelpClick = onHelpClick;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changedObject) {
      ((Integer)changedObject).intValue();
      // Argument order must match OfferCardContent. Many handlers share Function0, Function1 or
      // Function2, so a swap still compiles but routes callbacks to the wrong parameter.
      QuateVelPreviews.OfferCardContent(this.state, this.theme, this.enabled, this.onItemClick, this.onItemSelected, this.onItemChanged, this.onPlusClick, this.onMinusClick, this.onGroupClick, this.onProductClick, this.onPremiumClick, this.onBackClick, this.onRetryClick, this.onDismissClick, this.onSubmitClick, this.onLinkClick, this.onCloseClick, this.onHelpClick, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags));
      return Unit.INSTANCE;
   }
}
