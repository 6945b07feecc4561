/*
 * Abstract activity base that injects dependencies once the context is available. Its constructor
 * registers a VideoActivityInjectListener, and that listener calls injectDependencies. The
 * injected flag makes every later call do nothing.
 */
package app.recipe.detail;

import location.LocationBaseActivity;
import nl.ah.appie.cooking.feature.recipe.video.presentation.RecipeDetailVideoActivity;

public abstract class VideoActivityBase extends LocationBaseActivity {
    public boolean injected = false;

    public VideoActivityBase() {
        addOnContextAvailableListener(new VideoActivityInjectListener(this));
    }

    @Override
    public final void injectDependencies() {
        // Runs only once per activity instance
        if (!this.injected) {
            // The flag is set before the casts, so if one of them throws, a later call still skips
            // the work instead of retrying it.
            this.injected = true;
            VideoComponent videoComponent = (VideoComponent) generatedComponent();
            RecipeDetailVideoActivity recipeDetailVideoActivity = (RecipeDetailVideoActivity) this;
            videoComponent.getClass();
        }
    }
}
