/*
 * Zero-argument action whose kind selects the work. Kind 0 moves the paged data in a
 * DorviRelTransactionsViewModel's state to its loading form. Kind 1 reads a StateValue and returns
 * it as a float. Any other kind sends ScreenEvent.Retry to a Function1 target.
 */
package app.compose.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.event.ScreenEvent;
import app.flow.MutableStateFlow;
import app.paging.PagingState;
import app.state.StateValue;

public final class MultiActionFunction implements Function0 {
    public final int kind;
    public final Object target;

    public MultiActionFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The target is cast to the type its kind expects, so a kind paired with the wrong target
        // throws ClassCastException.
        switch (this.kind) {
            case 0: {
                MutableStateFlow mutableStateFlow = ((DorviRelTransactionsViewModel) this.target)._state;
                Object value;
                DorviRelTransactionsViewState current;
                // Switch the paged data to its loading form, retrying until the update wins.
                do {
                    // Each pass rereads the state and builds the copy from that fresh value, so a
                    // retried update never writes data derived from a stale state.
                    value = mutableStateFlow.getValue();
                    current = (DorviRelTransactionsViewState) value;
                } while (!mutableStateFlow.compareAndSet(value, DorviRelTransactionsViewState.copyWithData(current, PagingState.Companion.toLoading(current.data))));
                return Unit.INSTANCE;
            }
            case 1:
                // Returns a boxed Float, not Unit, and the StateValue must hold a Number.
                return ((Number) ((StateValue) this.target).getValue()).floatValue();
            default: {
                ScreenEvent.Retry retry = ScreenEvent.Retry.INSTANCE;
                ((Function1) this.target).invoke(retry);
                return Unit.INSTANCE;
            }
        }
    }
}
