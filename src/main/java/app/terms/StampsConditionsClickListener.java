package app.terms;

import android.view.View;

import tracing.TraceSection;
import app.web.WebPage;

public final class StampsConditionsClickListener implements View.OnClickListener {
    public final AboutFragment owner;

    public StampsConditionsClickListener(AboutFragment aboutFragment) {
        this.owner = aboutFragment;
    }

    public final void onClick(View view) {
        AboutFragment aboutFragment = this.owner;
        AboutFragment.Companion companion = AboutFragment.Companion;
        // Enter and exit are paired through finally, so an exception does not leave the section
        // open.
        TraceSection.enter(view);
        try {
            aboutFragment.getClass();
            aboutFragment.openWebFlow(WebPage.STAMPS_CONDITIONS);
        } finally {
            TraceSection.exit();
        }
    }
}
