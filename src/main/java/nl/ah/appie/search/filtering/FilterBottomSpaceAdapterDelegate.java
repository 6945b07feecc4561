/*
 * Supplies the adapter delegate for BottomSpaceItem rows: it inflates the filter_bottom_space
 * layout and wraps it in a BottomSpaceViewHolder, with no per-item binding.
 */
package nl.ah.appie.search.filtering;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldevex.albertheijn.R;

import app.shared.common.search.filtering.BottomSpaceItem;
import app.shared.common.ui.adapter.delegate.AdapterDelegate;
import app.shared.common.ui.adapter.delegate.DelegateViewHolder;

import kotlin.jvm.internal.Reflection;

public final class FilterBottomSpaceAdapterDelegate extends AdapterDelegate<DelegateViewHolder, BottomSpaceItem> {

    public FilterBottomSpaceAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(BottomSpaceItem.class));
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_bottom_space, parent, false);
        // The one inflated view serves as both the stored view and the holder's itemView.
        return new BottomSpaceViewHolder(view, view);
    }
}
