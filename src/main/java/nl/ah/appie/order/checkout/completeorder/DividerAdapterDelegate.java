/*
 * Supplies divider rows to a delegating list adapter. The constructor registers the item class it
 * handles, onCreateViewHolder inflates the checkout divider layout, and areItemsTheSame treats any
 * two divider items as the same row.
 */
package nl.ah.appie.order.checkout.completeorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.core.common.checkout.items.rows.DividerItem;
import app.core.common.checkout.items.rows.DividerViewHolder;
import app.core.common.ui.adapter.delegate.AdapterDelegate;
import app.core.common.ui.adapter.delegate.DelegateViewHolder;

public final class DividerAdapterDelegate extends AdapterDelegate {

    @Override
    public boolean areItemsTheSame(Object oldItem,
                                   Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Every pair counts as the same item, so a diff pairs any old divider with any new one
        // instead of treating the row as replaced.
        return true;
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup parent) {
        View view;
        DelegateViewHolder dividerViewHolder;

        Intrinsics.checkNotNullParameter(parent, "parent");
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_divider, parent, false);

        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The premium notification rows receive this same tag string.
        view.setTag("no_divider");
        // The inflated view is passed as both constructor arguments.
        dividerViewHolder = new DividerViewHolder(view, view);
        return dividerViewHolder;
    }

    public DividerAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(DividerItem.class));
    }
}
