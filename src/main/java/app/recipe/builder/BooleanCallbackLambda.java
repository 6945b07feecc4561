/*
 * Deferred action that feeds one fixed value to the captured Function1: true for kind 0 and
 * FaqSection.GENERAL_ROOT for every other kind.
 */
package app.recipe.builder;

import checkout.orderoverview.faq.FaqSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackLambda implements Function0 {
    public BooleanCallbackLambda(int kind, Function1 callback) {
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
            // Any kind other than 0 lands here, so the callback must accept a FaqSection value.
            default:
                FaqSection section = FaqSection.GENERAL_ROOT;
                callback.invoke(section);
                return Unit.INSTANCE;
        }
    }

    public final int kind;
    public final Function1 callback;
}
