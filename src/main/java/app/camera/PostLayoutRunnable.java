/*
 * Runs one of two deferred actions chosen by kind: kind 0 posts a CrappyCameraSnackbarTask onto
 * the scan activity's root view, and any other kind passes the target's this$0 field to a_2.a.
 */
package app.camera;

import android.view.View;

import com.journeyapps.barcodescanner.a_2$c;

public final class PostLayoutRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PostLayoutRunnable(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BaseScanActivity this_ = (BaseScanActivity) this.target;
                View view = this_.getWindow().getDecorView().getRootView();
                // Posting puts the task on the root view's message queue, so it runs later rather
                // than inside this run().
                view.post(new CrappyCameraSnackbarTask(view, this_));
                return;
            }
            default:
                com.journeyapps.barcodescanner.a_2.a(((a_2$c) this.target).this$0);
                return;
        }
    }
}
