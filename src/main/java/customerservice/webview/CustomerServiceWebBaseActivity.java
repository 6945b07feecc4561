package customerservice.webview;

import androidx.lifecycle.ViewModelProvider;

import base.ActivityBase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nl.ah.appie.customerservice.webview.ui.CustomerServiceWebActivity;

/**
 * Registers injection in the constructor so dependencies are set before the activity's context is
 * used.
 */
public abstract class CustomerServiceWebBaseActivity extends ActivityBase {
    public boolean injected = false;

    public CustomerServiceWebBaseActivity() {
        // ContextAvailableListener's variant 0, built in place until the merged listener's bubbles screen comes in.
        addOnContextAvailableListener(context -> inject());
    }

    /** The Hilt base's view-model factory: the component's view models (the screen's `by viewModels()`). */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void inject() {
        // Guards against injecting twice if the context listener fires more than once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((WebViewInjector) getComponent()).inject((CustomerServiceWebActivity) this);
    }
}
