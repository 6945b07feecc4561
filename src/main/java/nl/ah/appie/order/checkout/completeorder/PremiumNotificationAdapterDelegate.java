/*
 * Builds rows for premium notification items. The constructor registers the item class and keeps a
 * click callback. onCreateViewHolder inflates the layout, finds its text and image views by id,
 * wraps them in a binding, and hands the binding and callback to the view holder. In a diff, items
 * match only when they are the very same object.
 */
package nl.ah.appie.order.checkout.completeorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevex.albertheijn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.core.common.checkout.items.PremiumNotificationItem;
import app.core.common.checkout.items.rows.PremiumNotificationViewHolder;
import app.core.common.databinding.order.PremiumNotificationItemBinding;
import app.core.common.ui.adapter.delegate.AdapterDelegate;
import app.core.common.ui.adapter.delegate.DelegateViewHolder;

public final class PremiumNotificationAdapterDelegate extends AdapterDelegate {

    private static final String NO_DIVIDER_TAG = "no_divider";

    /**
     * Read once per holder creation, so changing this public field affects only holders created
     * afterwards.
     */
    public Function0<Unit> clickListener;

    public PremiumNotificationAdapterDelegate(Function0<Unit> clickListener) {
        super(Reflection.getOrCreateKotlinClass(PremiumNotificationItem.class));
        this.clickListener = clickListener;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // This is a reference comparison, so an equal but newly built item counts as a different
        // row.
        return oldItem == newItem;
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        Function0<Unit> clickListener = this.clickListener;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.premium_notification_item, parent, false);
        // Looks up the required views by hand; the first missing one is reported by its resource name.
        int i = R.id.notification;
        TextView textView = (TextView) itemView.findViewById(R.id.notification);
        if (textView != null) {
            i = R.id.premium_notification_image;
            ImageView imageView = (ImageView) itemView.findViewById(R.id.premium_notification_image);
            if (imageView != null) {
                // The root view is cast to LinearLayout, so the layout's root must be one.
                PremiumNotificationItemBinding binding = new PremiumNotificationItemBinding((LinearLayout) itemView, textView, imageView);
                Intrinsics.checkNotNullExpressionValue(binding, "PremiumNotificationItemB\u2026.context), parent, false)");
                // The callback read into the local at the top is passed here, not the field read
                // again.
                PremiumNotificationViewHolder holder = new PremiumNotificationViewHolder(binding, clickListener, null);
                View itemView2 = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
                // Tagged like divider rows, on the holder's item view.
                itemView2.setTag(NO_DIVIDER_TAG);
                return holder;
            }
        }
        // Reached only when a lookup returned null. For example, if the image view is missing, i
        // is still R.id.premium_notification_image and the message names that resource.
        String resourceName = itemView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
