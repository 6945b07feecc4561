/*
 * Callback that hides the bottom sheet through the captured BottomSheetScope, then hands the menu
 * item's OrderMenuAction type to onReady and returns Unit.
 */
package app.fragment2;

import app.ui.components.BottomSheetScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ControllerReadyAction implements Function0 {
    public final BottomSheetScope controller;
    public final Function1 onReady;
    public final OrderMenuItemViewData owner;

    public ControllerReadyAction(BottomSheetScope controller, Function1 function1, OrderMenuItemViewData menuItem) {
        this.controller = controller;
        this.onReady = function1;
        this.owner = menuItem;
    }

    @Override
    public final Object invoke() {
        // Hiding comes first, so onReady runs only after hideSheet has been requested, and an
        // exception from getType or onReady occurs after the hide.
        this.controller.hideSheet();
        Function1 callback = this.onReady;
        OrderMenuAction type = this.owner.getType();
        callback.invoke(type);
        return Unit.INSTANCE;
    }
}
