/*
 * Wraps one of three deferred actions as a no-argument Kotlin function, chosen by kind: expose a
 * view model's state and start its refresh, run a Function0, or hand a fixed option to a
 * Function1.
 */
package app.fragment.base;

import app.optionsdialog.OptionPosition;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionThunk implements Function0 {
   /**
    * Cast in invoke according to kind, so its runtime type must match: ReceiveSharedListViewModel
    * for 0, Function0 for 1, Function1 otherwise.
    */
   public final Object target;
   // selects which action this thunk performs
   public final int kind;

   public ActionThunk(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            ReceiveSharedListViewModel viewModel = (ReceiveSharedListViewModel)this.target;
            // The read-only view stays backed by the view model's flow, so taking it before
            // refresh still lets callers see the refreshed state.
            StateFlow flow = FlowKt.asStateFlow(viewModel.getStateFlow());
            viewModel.refresh();
            return flow;
         case 1:
            ((Function0)this.target).invoke();
            return Unit.INSTANCE;
         default:
            // Any kind other than 0 and 1 passes OptionPosition.First to a Function1 target.
            OptionPosition option = OptionPosition.First;
            ((Function1)this.target).invoke(option);
            return Unit.INSTANCE;
      }
   }
}
