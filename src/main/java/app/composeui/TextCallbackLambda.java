/*
 * Calls the stored callback with the name of the stored dropdown view data, reading getName at the
 * moment of each invoke, and then returns Unit.INSTANCE.
 */
package app.composeui;

import ixnobex.ZalbeBexFormDropdownViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextCallbackLambda implements Function0 {
    /**
     * Receives the String returned by viewData.getName().
     */
    public final Function1 callback;
    public final ZalbeBexFormDropdownViewData viewData;

    public TextCallbackLambda(Function1 callback, ZalbeBexFormDropdownViewData viewData) {
        this.callback = callback;
        this.viewData = viewData;
    }

    @Override
    public final Object invoke() {
        String name = viewData.getName();
        this.callback.invoke(name);
        return Unit.INSTANCE;
    }
}
