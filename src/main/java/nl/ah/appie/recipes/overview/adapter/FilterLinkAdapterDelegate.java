/*
 * Supplies recycler rows for FilterLinkItem entries. The base delegate is given the FilterLinkItem
 * class, which ties this delegate to that item type. onCreateViewHolder inflates the filter-link
 * layout and finds its icon and title views. It packs them into a binding and wraps that in a
 * FilterLinkViewHolder that shares the delegate's click listener. Each bind then fills the title
 * and icon from the item and installs a fresh click handler on the row root, so a recycled row
 * never keeps a previous item's handler.
 */
package nl.ah.appie.recipes.overview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldevex.albertheijn.R;

import app.main.core.recipes.binding.RecipeFilterLinkItemBinding;
import app.main.core.recipes.overview.FilterLinkClickListener;
import app.main.core.recipes.overview.FilterLinkItem;
import app.main.core.recipes.overview.holder.FilterLinkOnClickListener;
import app.main.core.ui.recycler.delegate.AdapterDelegate;
import app.main.core.ui.recycler.delegate.DelegateViewHolder;

import generated.outline.support.helpers.OutlineHelpers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class FilterLinkAdapterDelegate extends AdapterDelegate {
    /**
     * Handed unchanged to every view holder this delegate creates, so all rows report clicks to
     * the same listener.
     */
    public final FilterLinkClickListener itemClickListener;

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View inflate = OutlineHelpers.inflateChecked(viewGroup, "parent", R.layout.recipe_filter_link_item, viewGroup, false);
        // i is set to each view's id just before that view is looked up, so when a lookup fails, i
        // names the missing view. For example, if the icon is found but the title is absent, i
        // holds the title id when control drops out of the nested ifs.
        int i = com.appsflyer.R.id.icon;
        ImageView imageView = (ImageView) inflate.findViewById(com.appsflyer.R.id.icon);
        if (imageView != null) {
            i = com.appsflyer.R.id.title;
            TextView textView = (TextView) inflate.findViewById(com.appsflyer.R.id.title);
            if (textView != null) {
                RecipeFilterLinkItemBinding recipeFilterLinkItemBinding = new RecipeFilterLinkItemBinding((ConstraintLayout) inflate, imageView, textView);
                Intrinsics.checkNotNullExpressionValue(recipeFilterLinkItemBinding, "RecipeFilterLinkItemBind….context), parent, false)");
                return new FilterLinkViewHolder(recipeFilterLinkItemBinding, this.itemClickListener);
            }
        }
        // Reached only when one of the two lookups returned null; the binding needs both views, so
        // no holder can be built.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public FilterLinkAdapterDelegate(FilterLinkClickListener filterLinkClickListener) {
        // Registers FilterLinkItem as the item class this delegate handles.
        super(Reflection.getOrCreateKotlinClass(FilterLinkItem.class));
        Intrinsics.checkNotNullParameter(filterLinkClickListener, "itemClickListener");
        this.itemClickListener = filterLinkClickListener;
    }

    public static final class FilterLinkViewHolder extends DelegateViewHolder.BaseViewHolder {
        public final RecipeFilterLinkItemBinding binding;
        public final FilterLinkClickListener itemClickListener;

        /**
         * The holder's item view is the binding root, and the same listener instance is shared
         * with every other holder from the delegate.
         */
        public FilterLinkViewHolder(RecipeFilterLinkItemBinding recipeFilterLinkItemBinding, FilterLinkClickListener filterLinkClickListener) {
            super(recipeFilterLinkItemBinding.root);
            Intrinsics.checkNotNullParameter(recipeFilterLinkItemBinding, "binding");
            Intrinsics.checkNotNullParameter(filterLinkClickListener, "itemClickListener");
            Intrinsics.checkNotNullExpressionValue(recipeFilterLinkItemBinding.root, "binding.root");
            this.binding = recipeFilterLinkItemBinding;
            this.itemClickListener = filterLinkClickListener;
        }

        @Override
        public void bind(Object obj) {
            FilterLinkItem filterLinkItem = (FilterLinkItem) obj;
            Intrinsics.checkNotNullParameter(filterLinkItem, "item");
            RecipeFilterLinkItemBinding recipeFilterLinkItemBinding = this.binding;
            // A new FilterLinkOnClickListener is built on each bind from the holder and the
            // current item, so a recycled row reports the item it shows now.
            recipeFilterLinkItemBinding.root.setOnClickListener(new FilterLinkOnClickListener(this, filterLinkItem));
            recipeFilterLinkItemBinding.title.setText(filterLinkItem.getTitle());
            // getIconResId must return a drawable resource id, since it goes straight into
            // setImageResource.
            recipeFilterLinkItemBinding.icon.setImageResource(filterLinkItem.getIconResId());
        }
    }
}
