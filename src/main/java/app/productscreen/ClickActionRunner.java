package app.productscreen;

import androidx.compose.runtime.MutableState;

import shop.ui.events.ViewEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click action whose target type depends on kind.
 */
public final class ClickActionRunner implements Function0 {
   public final int kind;
   public final Object $viewModel;

   public ClickActionRunner(Object viewModel, int kind) {
      this.kind = kind;
      this.$viewModel = viewModel;
   }

   @Override // kotlin.jvm.functions.Function0
   public final Object invoke() {
      switch(this.kind) {
         // kind 0 treats $viewModel as a Function1 and sends it the single SearchBarClickEvent
         // instance.
         case 0:
            ViewEvent.SearchBarClickEvent searchBarClickEvent = ViewEvent.SearchBarClickEvent.instance;
            ((Function1)this.$viewModel).invoke(searchBarClickEvent);
            return Unit.INSTANCE;
         // Every other kind treats $viewModel as a MutableState and sets it to true; running it
         // again leaves it true.
         default:
            Boolean flag = Boolean.TRUE;
            ((MutableState)this.$viewModel).setValue(flag);
            return Unit.INSTANCE;
      }
   }
}
