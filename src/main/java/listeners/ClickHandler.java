/*
 * Dispatches a view click to one of two targets chosen by kind: kind 0 hands it to
 * Alternative.handleClick inside Dynatrace click tracking, and any other kind passes the target
 * and the view to d_2.b.
 */
package listeners;

import android.view.View;

import com.dynatrace.android.callback.Callback;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                final Alternative alternative = (Alternative) target;
                Callback.onClick_ENTER(v);
                try {
                    Alternative.handleClick(alternative);
                } finally {
                    // Because this runs in finally, the EXIT call is paired with the ENTER above
                    // even when handleClick throws.
                    Callback.onClick_EXIT();
                }
                return;
            default:
                com.batch.android.f0.d_2 batchTarget = (com.batch.android.f0.d_2) target;
                com.batch.android.f0.d_2.b(batchTarget, v);
        }
    }
}
