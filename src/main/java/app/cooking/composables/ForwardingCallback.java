/*
 * Function0 that binds a preference item to a one-argument callback, so invoking it passes that
 * item on and returns Unit.
 */
package app.cooking.composables;

import app.home.lanes.RecipePreferenceItemViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ForwardingCallback implements Function0 {
    public final Function1 callback;
    public final RecipePreferenceItemViewData item;

    public ForwardingCallback(Function1 callback, RecipePreferenceItemViewData item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Each call passes the item captured at construction.
        this.callback.invoke(this.item);
        return Unit.INSTANCE;
    }
}
