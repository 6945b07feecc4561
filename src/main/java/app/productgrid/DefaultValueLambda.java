/*
 * Supplier that returns, each time it is invoked, whatever StateHolderFactory.create builds for
 * the initial value 0.
 */
package app.productgrid;

import app.compose.runtime.StateHolderFactory;

import kotlin.jvm.functions.Function0;

public final class DefaultValueLambda implements Function0 {

    @Override
    public final Object invoke() {
        return StateHolderFactory.create(0);
    }
}
