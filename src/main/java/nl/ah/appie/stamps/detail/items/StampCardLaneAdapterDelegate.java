/*
 * Shows each StampCardLaneItem as a horizontally paged lane of stamp cards inside a
 * WrapHeightViewPager. createViewHolder builds the pager, applies the shared edge effect factory,
 * a page margin and disabled nested scrolling, and gives every holder its own InnerAdapter. On
 * bind, y copies the lane's cards into that holder's adapter and sets it on the pager again. C and
 * B hand the pager's own saved instance state out and back in.
 */
package nl.ah.appie.stamps.detail.items;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.core.modules.stamps.databinding.StampCardViewBinding;
import app.core.modules.stamps.databinding.StampDetailItemCardLaneBinding;
import app.core.modules.stamps.detail.model.StampCardItem;
import app.core.modules.stamps.detail.model.StampCardLaneItem;
import app.core.modules.util.adapter.delegate.AdapterDelegate;
import app.core.modules.util.adapter.delegate.DelegateViewHolder;
import app.core.modules.util.view.EdgeEffectFactoryCompat;
import app.core.modules.util.view.pager.ViewHolderPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import nl.ah.appie.stamps.ui.StampCardView;
import nl.ah.appie.util.views.viewpager.WrapHeightViewPager;

public final class StampCardLaneAdapterDelegate extends AdapterDelegate {
    /**
     * One factory is shared by the pagers of every lane this delegate creates.
     */
    public final EdgeEffectFactoryCompat edgeEffectFactory;
    /**
     * An InnerAdapter created with the delegate; each view holder this delegate creates gets its
     * own InnerAdapter, so binding a lane replaces only that lane's cards.
     */
    public final InnerAdapter innerAdapter;

    public static final class BindingViewHolder extends DelegateViewHolder {
        public final StampDetailItemCardLaneBinding binding;
        /**
         * Created together with the holder in createViewHolder, so each lane keeps its own card
         * list.
         */
        public final InnerAdapter innerAdapter;

        public BindingViewHolder(StampDetailItemCardLaneBinding binding, InnerAdapter innerAdapter2) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(innerAdapter2, "innerAdapter");
            Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
            this.binding = binding;
            this.innerAdapter = innerAdapter2;
        }

        @Override
        public Parcelable C() {
            // Returns the ViewPager's own saved state rather than a custom parcel.
            return this.binding.adapterView.onSaveInstanceState();
        }

        @Override
        public void B(Parcelable parcelable) {
            Intrinsics.checkNotNullParameter(parcelable, "state");
            // Hands a state saved by C back to the same kind of pager.
            this.binding.adapterView.onRestoreInstanceState(parcelable);
        }

        @Override
        public void y(Object obj) {
            StampCardLaneItem item = (StampCardLaneItem) obj;
            Intrinsics.checkNotNullParameter(item, "item");
            InnerAdapter innerAdapter2 = this.innerAdapter;
            List<StampCardItem> list = item.cards;
            Objects.requireNonNull(innerAdapter2);
            Intrinsics.checkNotNullParameter(list, "newItems");
            // Clearing and refilling keeps the same list object the adapter counts from. An empty
            // cards list leaves the lane with zero pages.
            innerAdapter2.items.clear();
            innerAdapter2.items.addAll(list);
            innerAdapter2.notifyItemsChanged();
            ViewPager viewPager = this.binding.adapterView;
            Intrinsics.checkNotNullExpressionValue(viewPager, "binding.adapterView");
            // Setting the adapter again after the list change makes the pager rebuild its pages
            // from the new cards.
            viewPager.setAdapter(this.innerAdapter);
            A();
        }
    }

    public static final class InnerAdapter extends ViewHolderPagerAdapter<InnerAdapter.ItemViewHolder> {
        /**
         * Backing list for the pager pages; getItemCount reports its size, and y replaces its
         * contents on each bind.
         */
        public final List<StampCardItem> items = new ArrayList();

        public static final class ItemViewHolder extends ViewHolderPagerAdapter.ViewHolder {
            public final StampCardViewBinding binding;

            public ItemViewHolder(StampCardViewBinding binding) {
                super(binding.root);
                Intrinsics.checkNotNullParameter(binding, "binding");
                StampCardView root = binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                this.binding = binding;
            }
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }
    }

    public StampCardLaneAdapterDelegate(EdgeEffectFactoryCompat edgeEffectFactoryCompat) {
        super(Reflection.getOrCreateKotlinClass(StampCardLaneItem.class));
        Intrinsics.checkNotNullParameter(edgeEffectFactoryCompat, "edgeEffectFactoryCompat");
        this.edgeEffectFactory = edgeEffectFactoryCompat;
        this.innerAdapter = new InnerAdapter();
    }

    @Override
    public DelegateViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stamp_detail_item_card_lane, viewGroup, false);
        // Throws a NullPointerException labelled "rootView" if inflation returned null.
        Objects.requireNonNull(inflate, "rootView");
        // The layout root is the pager itself, so the binding receives the same view as both root
        // and adapterView.
        WrapHeightViewPager pager = (WrapHeightViewPager) inflate;
        StampDetailItemCardLaneBinding binding = new StampDetailItemCardLaneBinding(pager, pager);
        Intrinsics.checkNotNullExpressionValue(binding, "StampDetailItemCardLaneB….context), parent, false)");
        ViewGroup root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // Sets the same "no_divider" tag that the other stamp detail rows in this package set on
        // their roots.
        root.setTag("no_divider");
        // A new InnerAdapter per holder, so recycled lanes never share or overwrite one another's
        // cards.
        BindingViewHolder bindingViewHolder = new BindingViewHolder(binding, new InnerAdapter());
        WrapHeightViewPager wrapHeightViewPager = binding.adapterView;
        wrapHeightViewPager.setEdgeEffectFactory(this.edgeEffectFactory);
        wrapHeightViewPager.setAdapter(bindingViewHolder.innerAdapter);
        // The margin between pages is read from a dimension resource in pixels.
        wrapHeightViewPager.setPageMargin(wrapHeightViewPager.getResources().getDimensionPixelSize(R.dimen.stamp_card_middle_spacing));
        wrapHeightViewPager.setNestedScrollingEnabled(false);
        return bindingViewHolder;
    }
}
