/*
 * Supplier that always returns the integer 1, boxed as an Integer.
 */
package app.document.actions;

import kotlin.jvm.functions.Function0;

public final class ReturnOneLambda implements Function0 {

    @Override
    public final Object invoke() {
        return 1;
    }
}
