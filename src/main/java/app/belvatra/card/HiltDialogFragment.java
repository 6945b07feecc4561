package app.belvatra.card;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base class of {@link DigitalScratchCardDialogFragment}.
 */
public abstract class HiltDialogFragment
        extends DialogFragment
        implements tg.b_2 {

    /**
     * Same setup as the Hilt fragment base, but for a dialog fragment.
     */
    public qg.i_2.a_2 componentManager;
    public boolean disableGetContextFix;
    public volatile qg.f_2 generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Generated component is created once under the lock; the volatile field makes the first check
     * valid.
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

    public final void initializeComponentContext() {
        if (componentManager == null) {
            componentManager = new qg.i_2.a_2(super.getContext(), this);
            disableGetContextFix = mg.a_2.a(super.getContext());
        }
    }

    /**
     * Returns null when detached unless the flag allows otherwise; else the wrapped context.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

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
     * The first attach only casts the component and the fragment; no injection method is called.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ComponentInterface injector = (ComponentInterface) P();
            DigitalScratchCardDialogFragment dialogFragment = (DigitalScratchCardDialogFragment) this;
            injector.getClass();
        }
    }

    /**
     * Rejects a second attach with a different activity, since a retained dialog would keep the
     * old context.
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
            ComponentInterface injector = (ComponentInterface) P();
            DigitalScratchCardDialogFragment dialogFragment = (DigitalScratchCardDialogFragment) this;
            injector.getClass();
        }
    }
}
