package app.recipe.detail;

import nl.ah.appie.cooking.feature.recipe.video.presentation.RecipeDetailSelnoRixVideoActivity;
import nl.ah.appie.framework.ui.video.selnorix.SelnoRixVideoActivity;

/**
 * Registers injection in the constructor so it happens before any subclass code can use injected
 * fields.
 */
public abstract class SelnoRixVideoActivityBase extends SelnoRixVideoActivity {
    public boolean injected = false;

    public SelnoRixVideoActivityBase() {
        addOnContextAvailableListener(new SelnoRixInjectListener(this));
    }

    @Override
    public final void inject() {
        // Runs only once per activity instance
        if (!this.injected) {
            this.injected = true;
            SelnoRixComponent selnoRixComponent = (SelnoRixComponent) generatedComponent();
            // The cast assumes RecipeDetailSelnoRixVideoActivity is the only concrete
            // subclass. Any other subclass throws here.
            RecipeDetailSelnoRixVideoActivity recipeDetailSelnoRixVideoActivity = (RecipeDetailSelnoRixVideoActivity) this;
            selnoRixComponent.getClass();
        }
    }
}
