/*
 * Forwards a click to the holder's onClick callback with the item captured at construction, so
 * each listener is bound to one item.
 */
package an;

import android.view.View;

import com.dynatrace.android.callback.Callback;

import groupmodel.FavoriteGroupItem;

/**
 * Click listener that passes its item to the view holder's click callback.
 */
public final class ReflectiveClickListener implements View.OnClickListener {
    public final FavoriteGroupItemViewHolder target;
    /**
     * The field is final, so passing a different item needs a new listener.
     */
    public final FavoriteGroupItem argument;

    public ReflectiveClickListener(FavoriteGroupItemViewHolder target, FavoriteGroupItem argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        Callback.onClick_ENTER(v);
        try {
            target.onClick.invoke(argument);
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
