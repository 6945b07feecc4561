/*
 * When invoked, reads the OblanorViewData's viewActionType and passes it to the stored callback,
 * returning Unit.
 */
package app.feed.ui2;

import action.ScreenAction;
import app.wallet.viewdata.ComponentViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResultForwardingAction implements Function0 {
    public final Function1 onAction;
    public final ComponentViewData.OblanorViewData viewData;

    public ResultForwardingAction(Function1 function1, ComponentViewData.OblanorViewData oblanorViewData) {
        this.onAction = function1;
        this.viewData = oblanorViewData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The action is read on each invocation rather than stored when the object is built.
        ScreenAction screenAction = this.viewData.getViewActionType();
        this.onAction.invoke(screenAction);
        return Unit.INSTANCE;
    }
}
