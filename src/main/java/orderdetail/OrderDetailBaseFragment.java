package orderdetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The order detail screen's hand-copied Hilt base: a component-aware context, and the screen injected through its
 * component's FragmentInjector on first attach.
 */
public abstract class OrderDetailBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapperFactory.ComponentContextWrapper hiltContext;
    public boolean fallbackEnabled;
    public boolean injected;
    public volatile ComponentManager componentManager;
    /**
     * Guards the one-time creation of componentManager.
     */
    public final Object componentLock;

    /**
     * The wrapper is created lazily and only once. fallbackEnabled notes whether the base context
     * already carries a component.
     */
    public final void initHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = new ContextWrapperFactory.ComponentContextWrapper((android.content.Context)super.getContext(), (Fragment)this);
            this.fallbackEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled((android.content.Context)super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking; the volatile field makes the manager built by one thread
        // visible to the others.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.getComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the component-aware context.
        return inflater.cloneInContext((android.content.Context)(new ContextWrapperFactory.ComponentContextWrapper(inflater, this)));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper existingContext = this.hiltContext;
        // Re-attaching to an activity other than the one the wrapper holds fails the check.
        Preconditions.checkState(existingContext == null || ComponentManager.getActivity(existingContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initHiltContext();
        // The flag is set before injecting, so whichever onAttach overload runs first injects and
        // the other skips. This instance must be an OrderDetailFragment.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector)this.generatedComponent())
                    .injectFragment((OrderDetailFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector)this.generatedComponent())
                    .injectFragment((OrderDetailFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // A null base context yields null unless fallbackEnabled is set; in that case the cached
        // wrapper is returned.
        if (super.getContext() == null && !this.fallbackEnabled) {
            return null;
        } else {
            this.initHiltContext();
            return this.hiltContext;
        }
    }

    public OrderDetailBaseFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }
}
