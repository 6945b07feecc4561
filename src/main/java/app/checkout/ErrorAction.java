/*
 * A no-argument action whose kind picks what it does. Kind 0 invokes target as a Function0. Any
 * other value casts target to RecipeDetailsFragment and calls FragmentExtensions.dismissOrGoBack
 * on it. Both paths return Unit.
 */
package app.checkout;

import app.cooking.base.RecipeDetailsFragment;
import app.helpers.FragmentExtensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorAction implements Function0 {
    public final int kind;
    public final Object target;

    public ErrorAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                FragmentExtensions.dismissOrGoBack((RecipeDetailsFragment) this.target);
                return Unit.INSTANCE;
        }
    }
}
