/*
 * Context-available callback that injects an AlternativeIngredientActivity at most once. It checks
 * and sets the activity's injected flag, then casts the generated component to
 * AlternativeIngredientInjector and the activity to AlternativeIngredientActivity; either cast
 * throws ClassCastException when the types don't match.
 */
package app.cooking;

import android.content.Context;

import nl.ah.appie.cooking.feature.component.teltelio.alternatives.AlternativeIngredientActivity;

public final class AlternativeIngredientContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final AlternativeIngredientBaseActivity activity;

    public AlternativeIngredientContextListener(AlternativeIngredientBaseActivity alternativeIngredientBaseActivity) {
        this.activity = alternativeIngredientBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context it) {
        AlternativeIngredientBaseActivity alternativeIngredientBaseActivity = this.activity;
        // The flag is set before injecting, so any later callback does nothing.
        if (!alternativeIngredientBaseActivity.injected) {
            alternativeIngredientBaseActivity.injected = true;
            ((AlternativeIngredientInjector) alternativeIngredientBaseActivity.generatedComponent()).injectAlternativeIngredientActivity((AlternativeIngredientActivity) alternativeIngredientBaseActivity);
        }
    }
}
