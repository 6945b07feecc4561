package app.favorites.overview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment that builds its component lazily and injects exactly once, whichever onAttach
 * overload runs first.
 */
public abstract class CydeToBase extends Fragment implements tg.b_2
{
    public qg.i_2.a_2 contextWrapper;
    /**
     * Volatile so the unlocked null check in P sees a fully built manager.
     */
    public volatile qg.f_2 componentManager;
    /**
     * Lock object guarding only the first creation of componentManager.
     */
    public final Object componentLock;
    public boolean contextInjected;
    public boolean injected;
    
    public CydeToBase() {
        this.componentLock = new Object();
        this.injected = false;
    }
    
    @Override
    public final Object P() {
        // Lazily creates the component manager with double-checked locking.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new qg.f_2(this);
                }
            }
        }
        return this.componentManager.P();
    }
    
    /**
     * The wrapper is built once; later attaches reuse it, which is why the Activity overload
     * checks it still wraps the same activity.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new qg.i_2.a_2(super.getContext(), this);
            this.contextInjected = mg.a_2.a(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        // Returns null before attach unless the context was already found injected, matching plain
        // Fragment behaviour.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pg.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        // Guard so a second onAttach call never injects twice.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentInjector) P()).injectFragment((FavoriteOverviewFragment) this);
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so views inflated by this fragment see the wrapped context.
        return inflater.cloneInContext(new qg.i_2.a_2(inflater, this));
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final qg.i_2.a_2 contextWrapper = this.contextWrapper;
        boolean sameContext = true;
        // Compares the wrapper's base context with the new activity; a different one means the
        // fragment was retained across activities.
        if (contextWrapper != null && qg.f_2.b(contextWrapper) != activity) {
            sameContext = false;
        }
        // Fails with the given message when sameContext is false.
        rM.b_2.b(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentInjector) P()).injectFragment((FavoriteOverviewFragment) this);
    }
}
