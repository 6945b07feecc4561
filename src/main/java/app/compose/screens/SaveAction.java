/*
 * Defers a three-argument callback so it can be used where a no-argument action is expected,
 * calling it with two captured strings and a captured int.
 */
package app.compose.screens;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaveAction implements Function0 {
    public final Function3 callback;
    public final String firstText;
    public final String secondText;
    public final int number;

    public SaveAction(Function3 callback, String firstText, String secondText, int number) {
        this.callback = callback;
        this.firstText = firstText;
        this.secondText = secondText;
        this.number = number;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The int is boxed to Integer because the generic callback accepts only objects.
        Integer boxedNumber = this.number;
        this.callback.invoke(this.firstText, this.secondText, boxedNumber);
        return Unit.INSTANCE;
    }
}
