/*
 * Click action that expands the controller, reports tap 0 to the click handler and then runs the
 * extra callback, in that order.
 */
package app.quantity2;

import input.ClickHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAndRun implements Function0 {

    public final CollapsablePlusMinState $controller;
    public final ClickHandler $onInc;
    public final Function0 $onClicked;

    public ResetAndRun(CollapsablePlusMinState collapsablePlusMinState, ClickHandler clickHandler, Function0 function0) {
        this.$controller = collapsablePlusMinState;
        this.$onInc = clickHandler;
        this.$onClicked = function0;
    }

    @Override
    public final Object invoke() {
        // Unlike CollapseAndRun, it expands without checking quantity, and it does so before the
        // handler runs.
        this.$controller.expand();
        this.$onInc.handle(0);
        this.$onClicked.invoke();
        return Unit.INSTANCE;
    }
}
