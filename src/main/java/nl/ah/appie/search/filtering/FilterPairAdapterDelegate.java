/*
 * Builds and binds rows for FilterPair items, each showing a filter group's name and how many of
 * its options are selected. onCreateViewHolder inflates filter_selection_item, checks that the
 * chevron, name and count views exist, and wraps them in a FilterPairViewHolder. bind fills those
 * views and routes row clicks through a FilterPairClickListener holding the bound pair.
 */
package nl.ah.appie.search.filtering;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldevex.albertheijn.R;

import app.shared.common.features.search.databinding.FilterSelectionItemBinding;
import app.shared.common.search.filtering.FilterPair;
import app.shared.common.search.filtering.FilterPairClickListener;
import app.shared.common.ui.adapter.delegate.AdapterDelegate;
import app.shared.common.ui.adapter.delegate.DelegateViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class FilterPairAdapterDelegate extends AdapterDelegate {
    public final Function1<FilterPair, Unit> onFilterPairClicked;

    public FilterPairAdapterDelegate(final Function1<? super FilterPair, Unit> onFilterPairClicked) {
        super(Reflection.getOrCreateKotlinClass(FilterPair.class));
        // The cast only narrows the wildcard generic type; erasure means nothing is checked at
        // runtime.
        this.onFilterPairClicked = (Function1<FilterPair, Unit>) onFilterPairClicked;
    }

    public final class FilterPairViewHolder extends DelegateViewHolder.BaseViewHolder {
        public final FilterSelectionItemBinding binding;

        public FilterPairViewHolder(final FilterSelectionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override // app.shared.common.ui.adapter.delegate.DelegateViewHolder.BaseViewHolder
        public void bind(final Object item) {
            final FilterPair filterPair = (FilterPair)item;

            TextView filterGroupName = binding.filterGroupName;
            filterGroupName.setText(filterPair.group.name);

            // A fresh listener replaces the old one on every bind, so a recycled row never keeps a
            // listener that holds an earlier pair.
            this.itemView.setOnClickListener(new FilterPairClickListener(this, filterPair));

            TextView filterOptionCount = binding.filterOptionCount;
            int s = filterPair.selectedOptions.size();

            // With no selection, the count view is hidden (8 is View.GONE) so it takes no space.
            // Otherwise it shows filter_selected_option_count with the count as its argument
            // (three selected options pass 3) and is made visible (0 is View.VISIBLE), which a
            // reused row needs after being hidden.
            if (s == 0) {
                filterOptionCount.setVisibility(8);
            } else {
                filterOptionCount.setText(filterOptionCount.getContext().getString(R.string.filter_selected_option_count, Integer.valueOf(s)));
                filterOptionCount.setVisibility(0);
            }
        }
    }

    @Override // app.shared.common.ui.adapter.delegate.AdapterDelegate
    public DelegateViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_selection_item, parent, false);

        // i holds the id about to be checked, so when a view is missing, the exception below names
        // the first missing one; the checks stop there.
        int i = R.id.chevron;
        ImageView chevron = (ImageView)view.findViewById(R.id.chevron);

        if (chevron != null) {
            i = R.id.filter_group_name;
            TextView filterGroupName = (TextView)view.findViewById(R.id.filter_group_name);

            if (filterGroupName != null) {
                i = R.id.filter_option_count;
                TextView filterOptionCount = (TextView)view.findViewById(R.id.filter_option_count);

                if (filterOptionCount != null) {
                    // The root is cast to ConstraintLayout, so the layout's root must be one.
                    FilterSelectionItemBinding binding = new FilterSelectionItemBinding((ConstraintLayout)view, chevron, filterGroupName, filterOptionCount);

                    return new FilterPairViewHolder(binding);
                }
            }
        }

        String missingResourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @Override // app.shared.common.ui.adapter.delegate.AdapterDelegate
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Both casts are unchecked, so an item of another type raises ClassCastException.
        final FilterPair oldFilterPair = (FilterPair)oldItem;
        final FilterPair newFilterPair = (FilterPair)newItem;
        // Identity covers only the group id. A group whose selection changed counts as the same
        // item with changed contents.
        return Intrinsics.areEqual(oldFilterPair.group.id, newFilterPair.group.id);
    }
}
