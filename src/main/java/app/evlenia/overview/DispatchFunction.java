/*
 * Zero-argument callback with two behaviours chosen by kind. It either returns the current value
 * of the view model's member state, or invokes the adapter's footer callback and returns Unit.
 */
package app.evlenia.overview;

import app.bonus4.TalmeVioAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchFunction implements Function0 {
   public final int kind;
   public final Object target;

   public DispatchFunction(final Object target, final int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // kind 0 reads from the view model; any other kind fires the adapter's footer callback
      Object result;
      // target is cast inside each branch, so it must be the type that kind expects or the call
      // throws ClassCastException.
      switch (kind) {
         case 0:
            result = ((DorviRelOverviewViewModel)target).memberUseCase.getState().getValue();
            break;
         default:
            ((TalmeVioAdapter)target).onBonusTermsFooterClicked.invoke();
            result = Unit.INSTANCE;
      }

      return result;
   }
}
