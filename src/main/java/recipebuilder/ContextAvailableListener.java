/*
 * Context-available callback that performs injection for one of two owners, picked by kind. Kind 0
 * injects a HiltBaseActivity through its generated component, only once. Any other kind calls
 * inject on an owner that is a ShoppingInjector.
 */
package recipebuilder;

import android.content.Context;

import nl.ah.appie.cooking.feature.recipe.builder.RecipeBuilderNavigationActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import shopping.ShoppingInjector;

public final class ContextAvailableListener implements OnContextAvailableListener {
    // Selects which owning activity is injected once its context is available.
    public final int kind;
    public final AppCompatActivity owner;

    public ContextAvailableListener(AppCompatActivity bubblesHost, int i) {
        this.kind = i;
        this.owner = bubblesHost;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                HiltBaseActivity hiltBaseActivity = (HiltBaseActivity) this.owner;
                // The injected flag belongs to the activity, so a second context-available event
                // does nothing.
                if (!hiltBaseActivity.injected) {
                    hiltBaseActivity.injected = true;
                    ((RecipeBuilderInjector) hiltBaseActivity.generatedComponent()).injectRecipeBuilderNavigationActivity((RecipeBuilderNavigationActivity) hiltBaseActivity);
                    return;
                }
                return;
            default:
                ((ShoppingInjector) this.owner).inject();
                return;
        }
    }
}
