/*
 * Creates the header row for the filter-link list by inflating the header layout and passing it to
 * FilterLinkHeaderViewHolder. It is registered for FilterLinkHeaderItem. areItemsTheSame always
 * returns true, so any two header items count as the same entry, and a diff updates the existing
 * header row instead of removing and re-adding it.
 */
package nl.ah.appie.recipes.overview.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.eldevex.albertheijn.R;

import app.main.core.recipes.overview.FilterLinkHeaderItem;
import app.main.core.recipes.overview.holder.FilterLinkHeaderViewHolder;
import app.main.core.ui.recycler.delegate.AdapterDelegate;
import app.main.core.ui.recycler.delegate.DelegateViewHolder;

import generated.outline.support.helpers.OutlineHelpers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class FilterLinkHeaderAdapterDelegate extends AdapterDelegate {
    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = OutlineHelpers.inflateChecked(viewGroup, "parent", R.layout.recipe_filter_link_header, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The inflated view is passed as both constructor arguments.
        return new FilterLinkHeaderViewHolder(view, view);
    }

    public FilterLinkHeaderAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(FilterLinkHeaderItem.class));
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        FilterLinkHeaderItem filterLinkHeaderItem = (FilterLinkHeaderItem) obj;
        FilterLinkHeaderItem filterLinkHeaderItem2 = (FilterLinkHeaderItem) obj2;
        Intrinsics.checkNotNullParameter(filterLinkHeaderItem, "oldItem");
        Intrinsics.checkNotNullParameter(filterLinkHeaderItem2, "newItem");
        // The casts and null checks still run, so a null or wrongly typed item throws here before
        // true is returned.
        return true;
    }
}
