/*
 * Forwards a click to the holder's no-argument onClick callback between the monitoring enter and
 * exit calls.
 */
package an;

import android.view.View;

import com.dynatrace.android.callback.Callback;

/**
 * Click listener that runs the view holder's no-argument click callback.
 */
public final class NoArgClickListener implements View.OnClickListener {
    public final FavoriteGroupImageViewHolder target;

    public NoArgClickListener(FavoriteGroupImageViewHolder target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Callback.onClick_ENTER(v);
        try {
            target.onClick.invoke();
        } finally {
            // Runs in finally so the exit call matches the enter call even if the callback throws.
            Callback.onClick_EXIT();
        }
    }
}
