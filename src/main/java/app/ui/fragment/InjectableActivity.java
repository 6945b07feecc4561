/*
 * Base class that gives a SynoVexStatusFragment injection and a wrapped Context. On attach it
 * builds a FragmentContextWrapper around the base context once, then injects through the component
 * cast to ActivityInjector. getContext returns that wrapper, and the layout inflater is cloned
 * with a wrapped context, so code inside sees the wrapped context rather than the base one.
 */
package app.ui.fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.viewmodel.ComponentManager;
import dagger.hilt.internal.Preconditions;

import app.injection.FlutterEngineBaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class InjectableActivity extends FlutterEngineBaseFragment {
    public ComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextWrapperReady;
    /**
     * Set before injection runs, so when both onAttach overloads run on the same instance, the
     * second one skips injection.
     */
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new ComponentManager.FragmentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A re-attach must reach the same activity that the existing wrapper points at; a
        // different one fails the check.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper2();
        injectIfNeeded();
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((ActivityInjector) generatedComponent()).injectActivity((SynoVexStatusFragment) this);
        }
    }

    public final void ensureContextWrapper2() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ComponentManager.FragmentContextWrapper(super.getContext(), this);
            // Recorded once together with the wrapper. When true, getContext keeps returning the
            // wrapper even after the base context becomes null.
            this.contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextWrapperReady) {
            return null;
        }
        ensureContextWrapper2();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper2();
        injectIfNeeded();
    }
}
