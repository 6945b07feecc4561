/*
 * Shows a FavoriteListHeader as a single text row. createViewHolder inflates the header layout,
 * whose root is itself the title TextView, wraps it in a FavoriteListHeaderBinding, and returns a
 * ViewHolder. That holder's bind writes the header's title into the view.
 */
package nl.ah.appie.favorites.list.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.shared.core.favorites.databinding.FavoriteListHeaderBinding;
import app.shared.core.favorites.model.FavoriteListHeader;
import app.shared.core.framework.recyclerview.delegate.AdapterDelegate;
import app.shared.core.framework.recyclerview.delegate.DelegateViewHolder;

import java.util.Objects;

public final class FavoriteListHeaderAdapterDelegate extends AdapterDelegate {
    public FavoriteListHeaderAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(FavoriteListHeader.class));
    }

    @Override // app.shared.core.framework.recyclerview.delegate.AdapterDelegate
    public DelegateViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false, so the parent only supplies layout parameters and the inflated
        // root is returned for the RecyclerView to attach later.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.favorite_list_header, viewGroup, false);
        Objects.requireNonNull(view, "rootView");
        // The root must be a TextView; any other root type fails here with ClassCastException.
        TextView textView = (TextView) view;
        // The same TextView is passed as both root and title, because a TextView cannot hold child
        // views.
        FavoriteListHeaderBinding bind = new FavoriteListHeaderBinding(textView, textView);
        Intrinsics.checkNotNullExpressionValue(bind, "FavoriteListHeaderBindin\u2026.context), parent, false)");
        return new ViewHolder(bind);
    }

    /**
     * Keeps the binding so that bind can reach the title view each time the holder is reused.
     */
    public static final class ViewHolder extends DelegateViewHolder.BaseViewHolder {
        public final FavoriteListHeaderBinding binding;

        public ViewHolder(FavoriteListHeaderBinding favoriteListHeaderBinding) {
            super(favoriteListHeaderBinding.root);
            Intrinsics.checkNotNullParameter(favoriteListHeaderBinding, "binding");
            TextView rootView = favoriteListHeaderBinding.root;
            Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
            this.binding = favoriteListHeaderBinding;
        }

        @Override // app.shared.core.framework.recyclerview.delegate.DelegateViewHolder.BaseViewHolder
        public void bind(Object item) {
            FavoriteListHeader favoriteListHeader = (FavoriteListHeader) item;
            Intrinsics.checkNotNullParameter(favoriteListHeader, "item");
            TextView textView = this.binding.title;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
            // Each bind replaces the previous text, so a recycled holder does not keep an old
            // title.
            textView.setText(favoriteListHeader.title);
        }
    }
}
