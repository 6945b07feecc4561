/*
 * Turns a one-argument callback into a no-argument action by binding a fixed string.
 */
package ui.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeWithStringAction implements Function0 {
    public final Function1 callback;
    public final String argument;

    /**
     * The string comes first in the constructor even though the callback field is declared first.
     */
    public InvokeWithStringAction(String str, Function1 function1) {
        this.callback = function1;
        this.argument = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Whatever the callback returns is discarded; invoke always yields Unit.
        this.callback.invoke(this.argument);
        return Unit.INSTANCE;
    }
}
