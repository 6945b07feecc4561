/*
 * Turns a one-argument callback plus a CompactProductCardViewData into a no-argument action:
 * invoke hands the stored card to the callback and returns Unit.
 */
package app.basket.ui;

import app.model.basket.CompactProductCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionRunner implements Function0 {
    public final /* synthetic */ Function1 $callback;
    public final /* synthetic */ CompactProductCardViewData $event;

    public ActionRunner(Function1 function1, CompactProductCardViewData compactProductCardViewData) {
        this.$callback = function1;
        this.$event = compactProductCardViewData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // There is no null check, so a null callback throws NullPointerException here.
        this.$callback.invoke(this.$event);
        return Unit.INSTANCE;
    }
}
