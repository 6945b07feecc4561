/*
 * Shows SearchTermItem entries by inflating frequent_term_list_item and wrapping it in a
 * SearchTermViewHolder; binding the term is left to that holder.
 */
package nl.ah.appie.search.view.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.core.modules.search.SearchTermItem;
import app.core.modules.search.view.holder.SearchTermViewHolder;
import app.core.modules.util.adapter.delegate.AdapterDelegate;
import app.core.modules.util.adapter.delegate.DelegateViewHolder;

public final class RecentSearchTermAdapterDelegate extends AdapterDelegate {
    public RecentSearchTermAdapterDelegate() {
        // Registers SearchTermItem as the item class this delegate handles.
        super(Reflection.getOrCreateKotlinClass(SearchTermItem.class));
    }

    @Override
    public DelegateViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frequent_term_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new SearchTermViewHolder(inflate, null);
    }
}
