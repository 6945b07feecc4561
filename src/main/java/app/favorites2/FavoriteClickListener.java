/*
 * Turns a click on a favorite-list row into an OnFavoriteListClicked event. The event carries the
 * row's item and the holder's position and is sent through the adapter delegate's
 * onFavoriteUIEvent function.
 */
package app.favorites2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import favorites2.FavoriteListOverviewViewData;
import app.home2.FavoriteEvent;
import app.swipe.ItemRelativePosition;
import nl.ah.appie.home.presentation.home.favorites.FavoriteListAdapterDelegate;
import com.dynatrace.android.callback.Callback;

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
        // The ENTER and EXIT calls to the Dynatrace callback bracket the handler. EXIT runs on
        // both normal return and exception, and any throwable is rethrown unchanged.
        Callback.onClick_ENTER(view);
        try {
            // Both fields of ItemRelativePosition get the same binding adapter position. If the
            // holder is no longer bound, that position is RecyclerView.NO_POSITION, which is -1.
            delegate.onFavoriteUIEvent.invoke(new FavoriteEvent.OnFavoriteListClicked(item, new ItemRelativePosition(holder.getBindingAdapterPosition(), holder.getBindingAdapterPosition())));
            Callback.onClick_EXIT();
        }
        catch (Throwable t) {
            Callback.onClick_EXIT();
            throw t;
        }
    }
}
