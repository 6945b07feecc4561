/*
 * Click handler that opens the terms and conditions web page for its AboutFragment. The Callback
 * enter and exit hooks bracket the call, and exit runs in finally even if opening the page throws.
 */
package app.terms;

import android.view.View;

import com.dynatrace.android.callback.Callback;
import app.web.WebPage;

public final class TermsAndConditionsClickListener implements View.OnClickListener {
    public final AboutFragment owner;

    public TermsAndConditionsClickListener(AboutFragment aboutFragment) {
        this.owner = aboutFragment;
    }

    public final void onClick(View view) {
        AboutFragment aboutFragment = this.owner;
        AboutFragment.Companion companion = AboutFragment.Companion;
        Callback.onClick_ENTER(view);
        try {
            aboutFragment.getClass();
            aboutFragment.openWebFlow(WebPage.TERMS_AND_CONDITIONS);
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
