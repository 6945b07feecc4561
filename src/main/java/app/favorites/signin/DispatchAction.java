package app.favorites.signin;

import app.swipe.SwipeActionCallback;
import app.ui.components.BottomSheetScope;
import app.navigation7.NavigationAction;
import pbo.presentation.AtpPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind selects the action: login event, hide sheet, or dimension lookup.
 */
public final class DispatchAction implements Function0 {
   public final int kind;
   public final Object source;

   public DispatchAction(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         ((AtpPresenter)this.source).events.h(NavigationAction.Login.INSTANCE);
         return Unit.INSTANCE;
      case 1:
         ((BottomSheetScope)this.source).hideSheet();
         return Unit.INSTANCE;
      default:
         // Unlike the other branches this returns a pixel size rather than Unit.
         return ((SwipeActionCallback)this.source).context.getResources().getDimensionPixelSize(2131166537);
      }
   }
}
