/*
 * Click listener that brackets each click with the Callback enter and exit hooks around a read of
 * the delegate's loadMoreDelegate field.
 */
package app.ui.listitems;

import android.view.View;

import nl.ah.appie.framework.ui.view.recyclerview.adapter.LoadMoreAdapterDelegate;
import com.dynatrace.android.callback.Callback;

public final class RetryClickListener implements View.OnClickListener {

    public final LoadMoreAdapterDelegate strategy;

    public RetryClickListener(LoadMoreAdapterDelegate strategy) {
        this.strategy = strategy;
    }

    @Override
    public final void onClick(View view) {
        Callback.onClick_ENTER(view);
        LoadMoreAdapterDelegate loadMoreAdapterDelegate = strategy;

        // The finally block runs onClick_EXIT even when a null strategy or loadMoreDelegate makes
        // the read throw NullPointerException.
        try {
            // Only checks that the delegate is set; nothing is invoked.
            loadMoreAdapterDelegate.loadMoreDelegate.getClass();
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
