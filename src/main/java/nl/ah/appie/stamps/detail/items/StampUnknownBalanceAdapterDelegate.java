/*
 * Shows a fixed row for a stamp balance that is not known. It inflates
 * stamp_detail_item_unknown_balance, tags the root "no_divider" and wraps it in a holder that adds
 * nothing to its base class. Nothing in this delegate reads the StampUnknownBalanceItem's fields.
 */
package nl.ah.appie.stamps.detail.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.core.modules.stamps.detail.model.StampUnknownBalanceItem;
import app.core.modules.util.adapter.delegate.AdapterDelegate;
import app.core.modules.util.adapter.delegate.DelegateViewHolder;

public final class StampUnknownBalanceAdapterDelegate extends AdapterDelegate {

    public static final class ViewHolder extends DelegateViewHolder.ItemViewHolder {
        public ViewHolder(View view) {
            // Passes the view to the base holder; nothing from the item is bound here.
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    public StampUnknownBalanceAdapterDelegate() {
        // Registers StampUnknownBalanceItem as the item class this delegate handles.
        super(Reflection.getOrCreateKotlinClass(StampUnknownBalanceItem.class));
    }

    @Override
    public DelegateViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stamp_detail_item_unknown_balance, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        // Marks the row with the same "no_divider" tag the other stamp detail rows use.
        inflate.setTag("no_divider");
        return new ViewHolder(inflate);
    }
}
