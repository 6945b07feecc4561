/*
 * The InjectedActivity constructor registers this listener. On the context callback it asks the
 * activity's component to inject the activity as a RecipeDetailActivity.
 */
package app.cooking.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.ah.appie.cooking.feature.recipe.details.RecipeDetailActivity;

// Injects the activity once its context becomes available
public final class RecipeActivityInjectListener
    implements OnContextAvailableListener
{

    public final InjectedActivity activity;

    public RecipeActivityInjectListener(InjectedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        // injected is set before the injection call, so a repeated callback skips injecting again.
        if (!activity.injected)
        {
            activity.injected = true;
            ((RecipeDetailInjector)activity.component()).injectRecipeDetailActivity((RecipeDetailActivity)activity);
        }
    }
}
