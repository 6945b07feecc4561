package garnorex;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of the compose screens under NavigationFragment: it owns the fragment's component (built
 * once, on first use) and the Hilt view model factory; the subclasses' bases wrap the context and
 * inject through performInjection().
 */
public abstract class CardType extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    private volatile ComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** Fills the injected fields of the concrete fragment, once per instance (by default through {@link #inject()}). */
    public void performInjection() {
        inject();
    }

    /** The injection under the name some subclasses' bases override. */
    public void inject() {
    }

    /** The injection under the name other subclasses' bases override: once per instance, on attach. */
    public void injectOnce() {
        inject();
    }

    /** The fragment's component, as the bases that cast it to their injector read it. */
    public final Object P() {
        return generatedComponent();
    }
}
