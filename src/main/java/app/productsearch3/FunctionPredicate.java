/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate so it can be passed where a Predicate
 * is expected. The and, negate and or combinators delegate to the Predicate$_CC default-method
 * helpers.
 */
package app.productsearch3;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

import app.zennolor.OnboardingEventHandler;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
    public final Function1 function;

    public FunctionPredicate(OnboardingEventHandler function1) {
        this.function = function1;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public final Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The function must return a Boolean. A null result or any other type makes the unboxing
        // cast throw.
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
