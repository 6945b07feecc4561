/*
 * Serves two targets chosen by kind: kind 0 finishes a pickup details activity, and any other
 * value hides an overlay view.
 */
package pickup.map;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import app.player.ui.OverlayView;

import nl.ah.appie.pick.up.point.PupDetailsActivity;

import com.dynatrace.android.callback.Callback;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public ClickDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        KeyEvent.Callback t = this.target;
        // A kind that does not match the target throws ClassCastException at the cast, before the
        // enter hook runs.
        switch (kind) {
            case 0:
                Activity a = (PupDetailsActivity) t;
                int code = PupDetailsActivity.sentinel;
                Callback.onClick_ENTER(v);
                // The return inside try still passes through finally, so the exit hook runs after
                // finishing, and also if finishing throws.
                try {
                    a.finish();
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            default:
                OverlayView ov = (OverlayView) t;
                Callback.onClick_ENTER(v);
                try {
                    OverlayView.hide(ov);
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
        }
    }
}
