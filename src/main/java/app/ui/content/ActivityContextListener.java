/*
 * Triggers dependency injection once the activity's context becomes available; the integer id
 * picks which activity type the activity is cast to before its inject method is called.
 */
package app.ui.content;

import android.content.Context;

import app.locale2.ActivityBase;
import app.merge.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final int id;
    public final ActivityBase activity;

    public ActivityContextListener(ActivityBase activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    // Injects the activity's dependencies once its context is available.
    @Override // contextaware.ContextAvailableListener
    public final void onContextAvailable(Context context) {
        int id = this.id;
        ActivityBase activity = this.activity;
        // ChooseAlternativeProductActivityBase registers this listener with id 0; any other id
        // casts to BaseActivity, so pairing an id with the wrong activity type throws
        // ClassCastException.
        switch (id) {
            case 0:
                ((ChooseAlternativeProductActivityBase) activity).inject();
                return;
            default:
                ((BaseActivity) activity).inject();
                return;
        }
    }
}
