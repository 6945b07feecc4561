/*
 * Gives its subclass a component, an injection step and wrapped contexts, all tied to the first
 * attach. onAttach builds the context wrapper once and then injects. Until that attach, getContext
 * returns null. After it, getContext keeps handing out the same wrapper. The component manager is
 * created on first use and then reused for this instance, and both injection and layout inflation
 * go through it.
 */
package bonus4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.context.ContextCheck;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the bonus folder (BonusFolderFragment names it TalmeVioFragment), in the shape of the
 * other hand-copied fragment bases: it wraps its context, takes its view models from the component's
 * factory and is injected once, on the first attach, through {@link Injector}.
 */
public abstract class TalmeVioFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * volatile so that the unlocked first check in generatedComponent sees a fully built manager.
     */
    private volatile ComponentManager componentManagerInstance;
    private final Object componentLock = new Object();
    private ContextWrapperFactory.ComponentContextWrapper componentContext;
    /**
     * Recorded when the wrapper is first built. When the host context was a base context,
     * getContext still returns the wrapper after super.getContext() becomes null.
     */
    private boolean hasBaseContext;
    /**
     * Both onAttach overloads run during one attach, because the framework's onAttach(Context)
     * calls onAttach(Activity) when the host is an activity. This flag keeps injection to a single
     * call.
     */
    private boolean injected = false;

    public TalmeVioFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Implemented by the fragment component. */
    public interface Injector {
        void injectBonusFolderFragment(BonusFolderFragment fragment);
    }

    private void initComponentContext() {
        // Built once per fragment instance, so later attaches keep the first wrapper; the Activity
        // overload checks that wrapper against the new activity.
        if (componentContext == null) {
            componentContext = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            hasBaseContext = ContextCheck.isBaseContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before any attach there is no host context, so null is returned rather than a wrapper
        // around null.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the lock is taken only while no manager exists, and the second
        // check stops two threads from each building one.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ComponentManager(this);
                }
            }
        }
        return componentManagerInstance.getComponent();
    }

    private void inject() {
        if (!injected) {
            // The flag is set before the injector call, so an onAttach reached again during
            // injection returns without injecting.
            injected = true;
            ((Injector) generatedComponent()).injectBonusFolderFragment((BonusFolderFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is attached to a second activity, because the kept wrapper would
        // still point at the first one.
        Preconditions.checkState(componentContext == null || ComponentManager.activityOf(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater in a fresh wrapper lets views inflated for this fragment reach its
        // component through their context.
        return inflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }
}
