/*
 * A no-argument action that dispatches on kind. Kind 0 invokes target as a Function0, 1 dismisses
 * an AtpPresenter, and any other value calls onBackPressed on a RecipeDetailActivity. The caller
 * must pair each kind with a target of the matching type, because the cast happens only at invoke.
 */
package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.cooking.feature.recipe.details.RecipeDetailActivity;
import pbo.presentation.AtpPresenter;

public final class NavigationAction implements Function0 {
    public final int kind;
    public final Object target;

    public NavigationAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 1:
                ((AtpPresenter) this.target).dismiss();
                return Unit.INSTANCE;
            default:
                ((RecipeDetailActivity) this.target).onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
