/*
 * Click handler that opens the bonus terms web page through its AboutFragment. The call is
 * bracketed by the Callback enter and exit hooks, with exit in finally so it is recorded even when
 * openWebFlow throws.
 */
package app.terms;

import android.view.View;

import com.dynatrace.android.callback.Callback;
import app.web.WebPage;

public final class BonusTermsClickListener implements View.OnClickListener {
    public final AboutFragment owner;

    public BonusTermsClickListener(AboutFragment aboutFragment) {
        this.owner = aboutFragment;
    }

    public final void onClick(View view) {
        AboutFragment aboutFragment = this.owner;
        AboutFragment.Companion companion = AboutFragment.Companion;
        Callback.onClick_ENTER(view);
        try {
            aboutFragment.getClass();
            aboutFragment.openWebFlow(WebPage.BONUS_TERMS);
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
