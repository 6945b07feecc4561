/*
 * Abstract activity base that ties injection to the activity lifecycle: the constructor registers
 * a context-available listener that calls inject, and inject hands this activity to the component
 * once.
 */
package app.ui.content;

import androidx.lifecycle.ViewModelProvider;

import app.locale2.ActivityBase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nl.ah.appie.recommendations.view.ChooseAlternativeProductActivity;

public abstract class ChooseAlternativeProductActivityBase extends ActivityBase {
    public boolean injected = false;

    public ChooseAlternativeProductActivityBase() {
        // Id 0 makes the listener call this class's inject rather than BaseActivity's.
        addOnContextAvailableListener(new ActivityContextListener(this, 0));
    }

    /** The Hilt base's view-model factory: the component's view models (the screen's `by viewModels()`). */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void inject() {
        // The flag makes repeat calls return early; the cast below means only
        // ChooseAlternativeProductActivity subclasses can be injected.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ChooseAlternativeProductInjector) getComponent()).injectActivity((ChooseAlternativeProductActivity) this);
    }
}
