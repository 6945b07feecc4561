/*
 * Context-available hook registered by the InjectableActivity constructor; on the first call it
 * marks the activity as injected and requests its generated component, which builds the component
 * manager.
 */
package app.cooking.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import nl.ah.appie.cooking.feature.recipe.stepbystep.RecipeStepByStepActivity;

public final class InjectionListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public InjectionListener(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity owner = this.activity;
        // The injected flag makes later calls return without touching the component.
        if (!owner.injected) {
            owner.injected = true;
            // The component has no members to inject into this activity; only the casts remain.
            ComponentMarker injector = (ComponentMarker) owner.generatedComponent();
            RecipeStepByStepActivity stepByStepActivity = (RecipeStepByStepActivity) owner;
        }
    }
}
