/*
 * Deferred action that feeds one fixed value to the captured Function1: true for kind 0 and
 * FaqSection.DCT for every other kind.
 */
package app.recipe.builder;

import checkout.orderoverview.faq.FaqSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResultCallbackLambda implements Function0 {
    public ResultCallbackLambda(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Boolean isTrue = true;
                callback.invoke(isTrue);
                return Unit.INSTANCE;
            // Any kind but 0 lands here, so the callback must accept a FaqSection.
            // BooleanCallbackLambda differs only in sending GENERAL_ROOT.
            default:
                FaqSection section = FaqSection.DCT;
                this.callback.invoke(section);
                return Unit.INSTANCE;
        }
    }

    public final int kind;
    public final Function1 callback;
}
