package previouslybought;

import android.content.Context;

/**
 * Hilt base of PreviouslyBoughtFragment (as taxonomy.TaxonomyProductListBase is the shelf list's): the
 * fragment component fills the fragment's fields once, when it is first attached.
 */
public abstract class PreviouslyBoughtBase extends garnorex.NavigationFragment {
    private boolean injected = false;

    @Override
    public final void performInjection() {
        if (!this.injected) {
            this.injected = true;
            ((Injector) generatedComponent()).inject((PreviouslyBoughtFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        performInjection();
    }

    /** Implemented by the fragment component: fills the fragment's injected fields. */
    public interface Injector {
        void inject(PreviouslyBoughtFragment fragment);
    }
}
