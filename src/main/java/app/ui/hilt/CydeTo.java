package app.ui.hilt;

import com.eldevex.albertheijn.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base class of {@link OnboardingEnablePersonalOffersFragment}; injects it the first time it is attached.
 */
public abstract class CydeTo
        extends Fragment
        implements tg.b_2 {

    public qg.i_2.a_2 componentManager;
    public boolean disableGetContextFix;
    public volatile qg.f_2 generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public CydeTo() {
        super(R.layout.onboardinghilt);
    }

    /**
     * Creates the generated component manager once, with double-checked locking on the volatile
     * field.
     */
    @Override
    public final Object P() {
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new qg.f_2(this);
                }
            }
        }
        return generatedComponentManager.P();
    }

    /**
     * Runs once; later calls keep the first wrapped context and flag.
     */
    public final void initializeComponentContext() {
        if (componentManager == null) {
            componentManager = new qg.i_2.a_2(super.getContext(), this);
            disableGetContextFix = mg.a_2.a(super.getContext());
        }
    }

    /**
     * Returns null while detached unless the flag from initialization says otherwise; else the
     * wrapped context.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    /**
     * Clones the inflater so inflated views see the wrapped component context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new qg.i_2.a_2(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pg.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injected flag makes injection happen on the first attach only, even when both onAttach
     * overloads run.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) P();
            OnboardingEnablePersonalOffersFragment fragment = (OnboardingEnablePersonalOffersFragment) this;
            injector.injectFragment(fragment);
        }
    }

    /**
     * Checks that a reattach uses the same activity the context wrapper was built for, since
     * retained fragments are rejected.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        qg.i_2.a_2 componentManager = this.componentManager;
        rM.b_2.b(
                componentManager == null
                        || qg.f_2.b(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) P();
            OnboardingEnablePersonalOffersFragment fragment = (OnboardingEnablePersonalOffersFragment) this;
            injector.injectFragment(fragment);
        }
    }
}
