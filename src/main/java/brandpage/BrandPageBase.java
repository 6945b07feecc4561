package brandpage;

import android.content.Context;

/**
 * Hilt base of BrandPageFragment (as previouslybought.PreviouslyBoughtBase): the
 * fragment component fills the fragment's fields once, when it is first attached.
 */
public abstract class BrandPageBase extends garnorex.NavigationFragment {
    private boolean injected = false;

    @Override
    public final void performInjection() {
        if (!this.injected) {
            this.injected = true;
            ((Injector) generatedComponent()).inject((BrandPageFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        performInjection();
    }

    /** Implemented by the fragment component: fills the fragment's injected fields. */
    public interface Injector {
        void inject(BrandPageFragment fragment);
    }
}
