/*
 * Forwards each context-available callback to SurveyActivityBase.inject, whose injected flag lets
 * only the first call perform injection.
 */
package app.belbetor.viewmodel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CompletedContextListener implements OnContextAvailableListener {
    public final SurveyActivityBase activity;

    public CompletedContextListener(SurveyActivityBase surveyActivityBase) {
        this.activity = surveyActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Runs on every context-available event; later calls do nothing because the flag is
        // already set.
        this.activity.inject();
    }
}
