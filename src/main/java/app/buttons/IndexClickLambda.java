/*
 * Turns an index-taking Function1 into a no-argument handler by capturing the index, and passes
 * that index to the callback as a boxed Integer on each invoke.
 */
package app.buttons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexClickLambda implements Function0 {
    public final int index;
    public final Function1 callback;

    public IndexClickLambda(int i, Function1 function1) {
        this.callback = function1;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 function1 = this.callback;
        // A null callback turns the call into a no-op that still returns Unit.
        if (function1 != null) {
            function1.invoke(Integer.valueOf(this.index));
        }
        return Unit.INSTANCE;
    }
}
