/*
 * Click handler that opens the stamps conditions web page for its AboutFragment. The Callback exit
 * hook sits in finally, so the click is closed out even when openWebFlow throws.
 */
package app.terms;

import android.view.View;

import com.dynatrace.android.callback.Callback;
import app.web.WebPage;

public final class StampsConditionsClickListener implements View.OnClickListener {
    public final AboutFragment owner;

    public StampsConditionsClickListener(AboutFragment aboutFragment) {
        this.owner = aboutFragment;
    }

    public final void onClick(View view) {
        AboutFragment aboutFragment = this.owner;
        AboutFragment.Companion companion = AboutFragment.Companion;
        Callback.onClick_ENTER(view);
        try {
            aboutFragment.getClass();
            aboutFragment.openWebFlow(WebPage.STAMPS_CONDITIONS);
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
