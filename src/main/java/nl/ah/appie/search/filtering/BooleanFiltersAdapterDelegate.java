/*
 * Creates and binds the section that shows boolean filter groups for search filtering.
 * onCreateViewHolder inflates boolean_filter_section, checks that four required views exist and
 * wraps them in a BooleanFilterViewHolder. bind then rebuilds one BooleanFilterView per group,
 * pairing each group with the options the item's FilterState has selected for it. The item's
 * horizontal flag picks the layout: when set, groups keep their given order and become full-width,
 * touch_large-tall rows in the vertical container; when unset, they are sorted with
 * GroupComparator and laid side by side in the horizontal container. Every filter view receives
 * the onFilterChanged function given at construction.
 */
package nl.ah.appie.search.filtering;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.albertheijn.R;

import app.shared.common.features.search.databinding.BooleanFilterSectionBinding;
import app.shared.common.model.filter.FilterGroup;
import app.shared.common.model.filter.FilterOption;
import app.shared.common.search.filtering.BooleanFilterClickListener;
import app.shared.common.search.filtering.BooleanFilterItem;
import app.shared.common.search.filtering.BooleanFilterView;
import app.shared.common.search.filtering.FilterState;
import app.shared.common.search.filtering.GroupComparator;
import app.shared.common.ui.adapter.delegate.AdapterDelegate;
import app.shared.common.ui.adapter.delegate.DelegateViewHolder;
import app.shared.common.ui.font.FontStyle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class BooleanFiltersAdapterDelegate extends AdapterDelegate {
    /**
     * Handed to every BooleanFilterView on bind; this class never calls it itself.
     */
    public final Function2<FilterGroup, FilterOption, Unit> onFilterChanged;

    public BooleanFiltersAdapterDelegate(final Function2<? super FilterGroup, ? super FilterOption, Unit> onFilterChanged) {
        super(Reflection.getOrCreateKotlinClass(BooleanFilterItem.class));
        // The cast only narrows the wildcard generic type, and because of erasure nothing is
        // checked at runtime.
        this.onFilterChanged = (Function2<FilterGroup, FilterOption, Unit>) onFilterChanged;
    }

    public final class BooleanFilterViewHolder extends DelegateViewHolder.BaseViewHolder {
        public final BooleanFilterSectionBinding binding;

        public BooleanFilterViewHolder(final BooleanFilterSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override // app.shared.common.ui.adapter.delegate.DelegateViewHolder.BaseViewHolder
        public void bind(final Object item) {
            // The cast is unchecked, so an item of another type raises ClassCastException here.
            final BooleanFilterItem booleanFilterItem = (BooleanFilterItem)item;

            if (booleanFilterItem.horizontal) {
                final LinearLayout booleanGroupContainer = binding.booleanFilterContainerVertical;
                // Each bind starts from an empty container, so a recycled holder never keeps views
                // from an earlier item.
                booleanGroupContainer.removeAllViews();
                final List<FilterGroup> filterGroups = booleanFilterItem.groups;
                // There is one pair per group in the groups' own order, so this list's size equals
                // groups.size(). collectionSizeOrDefault uses that size as the capacity because a
                // List is a Collection.
                final List<Pair<FilterGroup, Set<FilterOption>>> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filterGroups, 10));
                for (final FilterGroup filterGroup : filterGroups) {
                    final Set<FilterOption> selectedOptions = booleanFilterItem.filterState.selectedOptionsOf(filterGroup.id);
                    groups.add(new Pair<>(filterGroup, selectedOptions));
                }
                final Iterator<Pair<FilterGroup, Set<FilterOption>>> iterator = groups.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    final Pair<FilterGroup, Set<FilterOption>> groupAndOptions = iterator.next();
                    final int i2 = index + 1;
                    // index only goes negative if the int counter wraps past Integer.MAX_VALUE;
                    // throwIndexOverflow then throws, so throw null is never reached.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    final FilterGroup group = groupAndOptions.component1();
                    final Set<FilterOption> options = groupAndOptions.component2();
                    final FilterState filterState = booleanFilterItem.filterState;
                    final BooleanFilterView booleanFilterView = new BooleanFilterView(this.itemView.getContext(), null, 0, 6);
                    // Only this branch passes a click listener, a BooleanFilterClickListener built
                    // on this holder; the other branch passes null.
                    booleanFilterView.bind(group, options, BooleanFiltersAdapterDelegate.this.onFilterChanged, new BooleanFilterClickListener(this));
                    final TextView booleanFilterTitle = booleanFilterView.binding.booleanFilterTitle;
                    final ViewGroup.LayoutParams layoutParams = booleanFilterTitle.getLayoutParams();
                    boolean spaceBelow = true;
                    // -1 is MATCH_PARENT, so the title spans the full row width.
                    layoutParams.width = -1;
                    final TextView booleanFilterTitle2 = booleanFilterView.binding.booleanFilterTitle;
                    booleanFilterTitle2.setLayoutParams(layoutParams);
                    // The bold typeface is applied only in this branch, and only when the
                    // FilterState marks the group's id as bold.
                    if (filterState.isBold(group.id)) {
                        booleanFilterView.setTypeface(FontStyle.BOLD);
                    }
                    // Every group but the last gets a bottom margin of keyline. With three groups,
                    // indices 0 and 1 get the margin, while index 2 (2 >= 3 - 1) does not, so no
                    // gap trails the list.
                    if (index >= booleanFilterItem.groups.size() - 1) {
                        spaceBelow = false;
                    }
                    final View itemView = this.itemView;
                    final int height = itemView.getResources().getDimensionPixelSize(R.dimen.touch_large);
                    // Each row fills the width (-1) and is touch_large pixels tall.
                    final ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(-1, height);
                    if (spaceBelow) {
                        final View itemView2 = this.itemView;
                        lp.bottomMargin = itemView2.getResources().getDimensionPixelSize(R.dimen.keyline);
                    }
                    booleanGroupContainer.addView(booleanFilterView, lp);
                    index = i2;
                }
                final HorizontalScrollView horizontalScrollview = binding.horizontalScrollview;
                // 8 is View.GONE, so the horizontal scroll view takes no space in this mode.
                horizontalScrollview.setVisibility(8);
            } else {
                final LinearLayout booleanGroupContainer2 = binding.booleanFilterContainerHorizontal;
                // This is the same reset as above, applied to the horizontal container.
                booleanGroupContainer2.removeAllViews();
                final List<FilterGroup> filterGroups = booleanFilterItem.groups;
                final List<Pair<FilterGroup, Set<FilterOption>>> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filterGroups, 10));
                for (final FilterGroup filterGroup : filterGroups) {
                    final Set<FilterOption> selectedOptions = booleanFilterItem.filterState.selectedOptionsOf(filterGroup.id);
                    groups.add(new Pair<>(filterGroup, selectedOptions));
                }
                // This index counts positions in the sorted order, so the last sorted group loses
                // its margin, not the last group as given.
                int index = 0;

                // Sort items through GroupComparator
                Iterator<Pair<FilterGroup, Set<FilterOption>>> it = CollectionsKt.sortedWith(groups, new GroupComparator<>()).iterator();
                while (it.hasNext()) {
                    final Pair<FilterGroup, Set<FilterOption>> groupAndOptions = it.next();
                    final int i2 = index + 1;

                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    final FilterGroup group = groupAndOptions.component1();
                    final Set<FilterOption> options = groupAndOptions.component2();
                    final BooleanFilterView booleanFilterView = new BooleanFilterView(this.itemView.getContext(), null, 0, 6);
                    // Unlike the first branch, no click listener is passed here.
                    booleanFilterView.bind(group, options, BooleanFiltersAdapterDelegate.this.onFilterChanged, null);
                    boolean spaceRight = true;
                    // This is the same last-item rule as above, but as a right margin of
                    // keyline_half between neighbours; with two groups, only index 0 gets it.
                    if (index >= booleanFilterItem.groups.size() - 1) {
                        spaceRight = false;
                    }
                    final View itemView = this.itemView;
                    final int height = itemView.getResources().getDimensionPixelSize(R.dimen.touch);
                    // -2 is WRAP_CONTENT, so each view is only as wide as its content and is touch
                    // pixels tall.
                    final ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(-2, height);
                    if (spaceRight) {
                        final View itemView2 = this.itemView;
                        lp.rightMargin = itemView2.getResources().getDimensionPixelSize(R.dimen.keyline_half);
                    }
                    booleanGroupContainer2.addView(booleanFilterView, lp);
                    index = i2;
                }
                final LinearLayout booleanGroupContainer3 = binding.booleanFilterContainerVertical;
                // 8 is View.GONE, which hides the vertical container in this mode.
                booleanGroupContainer3.setVisibility(8);
            }
        }
    }

    @Override // app.shared.common.ui.adapter.delegate.AdapterDelegate
    public DelegateViewHolder onCreateViewHolder(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.boolean_filter_section, parent, false);

        // i holds the id currently being looked up, so the exception below names the first
        // required view the layout lacks. For example, if the vertical container is absent, i is
        // boolean_filter_container_vertical when the checks fall through.
        int i = R.id.boolean_filter_container_horizontal;
        LinearLayout booleanFilterContainerHorizontal = (LinearLayout)view.findViewById(R.id.boolean_filter_container_horizontal);

        if (booleanFilterContainerHorizontal != null) {
            i = R.id.boolean_filter_container_vertical;
            LinearLayout booleanFilterContainerVertical = (LinearLayout)view.findViewById(R.id.boolean_filter_container_vertical);

            if (booleanFilterContainerVertical != null) {
                i = R.id.filter_on_textview;
                TextView filterOnTextview = (TextView)view.findViewById(R.id.filter_on_textview);

                if (filterOnTextview != null) {
                    i = R.id.horizontal_scrollview;
                    HorizontalScrollView horizontalScrollview = (HorizontalScrollView)view.findViewById(R.id.horizontal_scrollview);

                    if (horizontalScrollview != null) {
                        // The root is cast to LinearLayout, so the layout's root must be one.
                        BooleanFilterSectionBinding binding = new BooleanFilterSectionBinding((LinearLayout)view, booleanFilterContainerHorizontal, booleanFilterContainerVertical, filterOnTextview, horizontalScrollview);

                        return new BooleanFilterViewHolder(binding);
                    }
                }
            }
        }

        String missingResourceName = view.getResources().getResourceName(i);
        // This is reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));

    }

    @Override // app.shared.common.ui.adapter.delegate.AdapterDelegate
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Any old and new item are reported as the same item, whatever their groups or filter
        // state.
        return true;
    }
}
