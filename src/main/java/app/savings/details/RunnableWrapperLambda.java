/*
 * Zero-argument wrapper that invokes the captured Function0 b and returns Unit, discarding b's
 * result.
 */
package app.savings.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RunnableWrapperLambda implements Function0 {
    public final /* synthetic */ int a;
    public final /* synthetic */ Function0 b;

    public /* synthetic */ RunnableWrapperLambda(int i, Function0 function0) {
        this.a = i;
        this.b = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every tag value, whether 0, 1 or any other, takes the same path, so a does not change
        // behavior.
        switch (this.a) {
            case 0:
                this.b.invoke();
                return Unit.INSTANCE;
            case 1:
                this.b.invoke();
                return Unit.INSTANCE;
            default:
                this.b.invoke();
                return Unit.INSTANCE;
        }
    }
}
