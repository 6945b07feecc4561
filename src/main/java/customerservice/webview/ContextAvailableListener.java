/*
 * Listener whose single method a ignores its Context and sets up dependencies for one of two
 * owners chosen by variant. 0 calls injectDependencies on the owner as a
 * CustomerServiceWebBaseActivity. Any other value treats the owner as a BubblesFragment and
 * attaches its presenter, guarded by that owner's injected flag.
 */
package customerservice.webview;

import android.content.Context;

import bubbles.BubblesFragment;
import bubbles.BubblesPresenter;

import nl.ah.appie.cooking.feature.bubbles.presentation.BubblesActivity;

public final class ContextAvailableListener implements g.b_2 {
    public final int variant;
    /**
     * Cast to the type its variant expects when the callback runs, so a mismatched owner and
     * variant fail with ClassCastException at that point.
     */
    public final androidx.appcompat.app.AppCompatActivity owner;

    public ContextAvailableListener(androidx.appcompat.app.AppCompatActivity activity, int i) {
        this.variant = i;
        this.owner = activity;
    }

    // Injects the owning activity once its context becomes available
    @Override
    public final void a(Context context) {
        switch (this.variant) {
            case 0:
                ((CustomerServiceWebBaseActivity) this.owner).injectDependencies();
                break;
            default:
                BubblesFragment bubblesFragment = (BubblesFragment) this.owner;
                // The flag is set before attaching, so repeat callbacks are no-ops and the
                // presenter is attached at most once per owner.
                if (!bubblesFragment.injected) {
                    bubblesFragment.injected = true;
                    ((BubblesPresenter) bubblesFragment.getPresenter()).attach((BubblesActivity) bubblesFragment);
                    break;
                }
                break;
        }
    }
}
