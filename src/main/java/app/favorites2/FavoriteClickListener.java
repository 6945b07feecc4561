package app.favorites2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import favorites2.FavoriteListOverviewViewData;
import app.home2.FavoriteEvent;
import app.swipe.ItemRelativePosition;
import nl.ah.appie.home.presentation.home.favorites.FavoriteListAdapterDelegate;
import tracing.ClickTracer;

public final class FavoriteClickListener implements View.OnClickListener
{
    public final FavoriteListAdapterDelegate delegate;
    public final FavoriteListOverviewViewData item;
    public final FavoriteListsLaneViewHolder holder;
    
    public FavoriteClickListener(final FavoriteListAdapterDelegate delegate, final FavoriteListOverviewViewData item, final FavoriteListsLaneViewHolder holder) {
        super();
        this.delegate = delegate;
        this.item = item;
        this.holder = holder;
    }
    
    @Override
    public final void onClick(final View view) {
        final FavoriteListAdapterDelegate delegate = this.delegate;
        final FavoriteListOverviewViewData item = this.item;
        final RecyclerView.ViewHolder holder = this.holder;
        // Every exit path, including a thrown Throwable, calls ClickTracer.exit() so enter and
        // exit stay paired.
        ClickTracer.enter(view);
        try {
            // Both position arguments come from the same holder.c() call, taken when the click
            // happens rather than at bind time.
            delegate.onFavoriteUIEvent.invoke(new FavoriteEvent.FavoriteListClicked(item, new ItemRelativePosition(holder.c(), holder.c())));
            ClickTracer.exit();
        }
        catch (Throwable t) {
            // The exit call runs before the rethrow, so the trace is closed even when the click
            // handler fails.
            ClickTracer.exit();
            throw t;
        }
    }
}
