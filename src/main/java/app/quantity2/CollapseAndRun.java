/*
 * Click action for the quantity control. It reports a tap to the click handler, then expands or
 * collapses the controller based on the current quantity, then runs the extra callback.
 */
package app.quantity2;

import input.ClickHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CollapseAndRun implements Function0 {

    public final ClickHandler $onInc;
    public final PlusMinViewData $state;
    public final CollapsablePlusMinState $controller;
    public final Function0 $onClicked;

    public CollapseAndRun(ClickHandler clickHandler, PlusMinViewData plusMinViewData, CollapsablePlusMinState collapsablePlusMinState, Function0 function0) {
        this.$onInc = clickHandler;
        this.$state = plusMinViewData;
        this.$controller = collapsablePlusMinState;
        this.$onClicked = function0;
    }

    @Override
    public final Object invoke() {
        this.$onInc.handle(0);
        // Quantity is read after handle(0) returns. A value of exactly 1 collapses the controller;
        // any other value, such as 0 or 2, expands it.
        int q = this.$state.quantity();
        if (q != 1) {
            this.$controller.expand();
        } else {
            ExpandState expandState = ExpandState.Collapsed;
            this.$controller.state.setValue(expandState);
        }
        this.$onClicked.invoke();
        return Unit.INSTANCE;
    }
}
