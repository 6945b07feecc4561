/*
 * Click handler that asks AboutFragment.openAppStore to open the store for its owning fragment.
 * The Callback exit hook sits in finally, so it runs even if opening the store throws.
 */
package app.terms;

import android.view.View;

import com.dynatrace.android.callback.Callback;

public final class ConfirmClickListener implements View.OnClickListener {
    public final AboutFragment owner;

    public ConfirmClickListener(AboutFragment aboutFragment) {
        this.owner = aboutFragment;
    }

    public final void onClick(View view) {
        AboutFragment aboutFragment = this.owner;
        AboutFragment.Companion companion = AboutFragment.Companion;
        Callback.onClick_ENTER(view);
        try {
            AboutFragment.openAppStore(aboutFragment);
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
