/*
 * Shows the request-gift message of a stamp programme in a RealRalmeNexView tinted with the item's
 * colour. The delegate's StampDetailItemClickListener goes to each holder it creates. On bind, y
 * derives two light tints for the background and uses the full colour for the icon, chevron and
 * first text. When the item has a link, y installs a RequestGiftClickListener built from that link
 * and the holder.
 */
package nl.ah.appie.stamps.detail.items;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.core.modules.stamps.databinding.StampDetailItemRequestGiftBinding;
import app.core.modules.stamps.detail.StampDetailItemClickListener;
import app.core.modules.stamps.detail.listener.RequestGiftClickListener;
import app.core.modules.stamps.detail.model.StampRequestGiftItem;
import app.core.modules.util.adapter.delegate.AdapterDelegate;
import app.core.modules.util.adapter.delegate.DelegateViewHolder;
import app.core.modules.util.color.ColorHelper;

import nl.ah.appie.component.ralmenex.RealRalmeNexView;

public final class StampRequestGiftAdapterDelegate extends AdapterDelegate {
    /**
     * Passed unchanged into every ViewHolder that createViewHolder creates.
     */
    public final StampDetailItemClickListener itemClickListener;

    public static final class ViewHolder extends DelegateViewHolder.BaseViewHolder {
        public final StampDetailItemRequestGiftBinding binding;
        /**
         * Kept on the holder, and the holder itself is handed to RequestGiftClickListener.
         */
        public final StampDetailItemClickListener itemClickListener;

        public ViewHolder(StampDetailItemRequestGiftBinding binding, StampDetailItemClickListener itemClickListener) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
            Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
            this.binding = binding;
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void y(Object obj) {
            StampRequestGiftItem item = (StampRequestGiftItem) obj;
            Intrinsics.checkNotNullParameter(item, "item");
            int color = item.color;
            ColorHelper colorHelper = ColorHelper.INSTANCE;
            // The item colour at 20% and 40% alpha, laid over white
            int lightTint = colorHelper.composite(-1, colorHelper.withAlpha(color, 0.2));
            int mediumTint = colorHelper.composite(-1, colorHelper.withAlpha(color, 0.4));
            // The lighter tint is the first argument and the stronger tint the second.
            this.binding.message.setBackgroundColors(lightTint, mediumTint);
            // The icon, chevron and first text all use the item colour at full strength.
            this.binding.message.setIconTint(color);
            this.binding.message.setChevronTint(color);
            this.binding.message.setText1Color(color);
            String link = item.link;
            // Without a link the click listener is cleared, so a recycled view does not keep the
            // listener from its last bind.
            if (link != null) {
                this.binding.message.setOnClickListener(new RequestGiftClickListener(link, this));
            } else {
                this.binding.message.setOnClickListener(null);
            }
        }
    }

    public StampRequestGiftAdapterDelegate(StampDetailItemClickListener itemClickListener) {
        super(Reflection.getOrCreateKotlinClass(StampRequestGiftItem.class));
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
    }

    @Override
    public DelegateViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stamp_detail_item_request_gift, viewGroup, false);
        // The single child the binding needs; without it, inflation fails with the exception
        // below.
        RealRalmeNexView realRalmeNexView = (RealRalmeNexView) view.findViewById(com.appsflyer.R.id.message);
        if (realRalmeNexView != null) {
            StampDetailItemRequestGiftBinding binding = new StampDetailItemRequestGiftBinding((FrameLayout) view, realRalmeNexView);
            Intrinsics.checkNotNullExpressionValue(binding, "StampDetailItemRequestGi….context), parent, false)");
            FrameLayout frameLayout = binding.root;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
            // Every request-gift row is tagged "no_divider", whatever the column count.
            frameLayout.setTag("no_divider");
            return new ViewHolder(binding, this.itemClickListener);
        }
        String resourceName = view.getResources().getResourceName(com.appsflyer.R.id.message);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getSpanSize(Resources resources, int i) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Spans the full column count, so the message takes a whole grid row.
        return resources.getInteger(R.integer.stamp_detail_nr_of_columns);
    }
}
