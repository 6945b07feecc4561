package app.mycards.base;

import android.content.Context;

import app.scan.entry.ManualSeldeNexEntryFragment;
import app.viewmodel.ComponentManager;

/**
 * Hilt base of EnterSeldeNexFragment (as app.mycards.addcard.HiltCommonFragment is of BarcodeScanFragment):
 * injected once, when first attached, from its fragment component.
 */
public abstract class CydeToBase extends ManualSeldeNexEntryFragment
{
    public interface Injector {
        void injectEnterSeldeNexFragment(EnterSeldeNexFragment fragment);
    }

    public boolean injected = false;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (!this.injected) {
            this.injected = true;
            ((Injector) new ComponentManager(this).getComponent()).injectEnterSeldeNexFragment((EnterSeldeNexFragment) this);
        }
    }
}
