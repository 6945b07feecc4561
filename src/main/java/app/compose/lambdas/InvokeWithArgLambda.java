/*
 * Binds a recipes lane state to a one-argument callback so it can run as a no-argument function.
 * invoke passes the value and returns Unit whatever the callback returns.
 */
package app.compose.lambdas;

import app.home.lanes.RecipesLaneState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeWithArgLambda implements Function0 {
    public final Function1 onValue;
    public final RecipesLaneState value;

    public InvokeWithArgLambda(Function1 onRecipeAppeared, RecipesLaneState value) {
        this.onValue = onRecipeAppeared;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.onValue.invoke(this.value);
        return Unit.INSTANCE;
    }
}
