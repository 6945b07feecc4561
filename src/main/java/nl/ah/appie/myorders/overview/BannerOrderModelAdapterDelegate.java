/*
 * Renders a banner row for an order that is not yet submitted, with one title line naming the
 * date, start time and end time of its time slot. The constructor registers the delegate for
 * OrderListItem.BannerItem. createViewHolder inflates the banner layout and wraps its icon and
 * title in a binding. The holder's bind then fills the title from the order each time the row is
 * shown.
 */
package nl.ah.appie.myorders.overview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Reflection;

import app.core.shared.model.slot.OrderTimeSlot;
import app.core.shared.orders.databinding.OrderSummaryBannerViewBinding;
import app.core.shared.orders.overview.OrderListItem;
import app.core.shared.util.date.DateUtil;
import app.core.shared.util.recycler.delegate.AdapterDelegate;
import app.core.shared.util.recycler.delegate.DelegateViewHolder;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

public final class BannerOrderModelAdapterDelegate extends AdapterDelegate {

    public static final class BannerOrderViewHolder extends DelegateViewHolder.BaseViewHolder {
        public final OrderSummaryBannerViewBinding binding;

        public BannerOrderViewHolder(OrderSummaryBannerViewBinding orderSummaryBannerViewBinding) {
            super(orderSummaryBannerViewBinding.root);
            this.binding = orderSummaryBannerViewBinding;
        }

        @Override
        public void bind(Object item) {
            // The cast assumes only BannerItem reaches this holder, which matches the class given
            // to the constructor.
            OrderListItem bannerItem = (OrderListItem.BannerItem) item;
            OrderTimeSlot dateSlot = bannerItem.order.timeSlot;
            String endTime = null;
            LocalDateTime dateStart;
            LocalDate localDate;
            String dateText;
            // Each part of the slot is read separately and becomes null when the slot, its start
            // or its end is missing, so a partial slot still renders. For example, a slot with a
            // start but no end gives a date and a start time with a null end.
            if (dateSlot != null && (dateStart = dateSlot.start) != null && (localDate = dateStart.toLocalDate()) != null) {
                dateText = DateUtil.formatDate(localDate);
            } else {
                dateText = null;
            }
            OrderTimeSlot startSlot = bannerItem.order.timeSlot;
            LocalDateTime startDateTime;
            LocalTime startLocalTime;
            String startTime;
            if (startSlot != null && (startDateTime = startSlot.start) != null && (startLocalTime = startDateTime.toLocalTime()) != null) {
                // LocalTime.toString prints 14:00 for two o'clock and adds seconds only when they
                // are non-zero.
                startTime = startLocalTime.toString();
            } else {
                startTime = null;
            }
            OrderTimeSlot endSlot = bannerItem.order.timeSlot;
            if (endSlot != null) {
                LocalDateTime endDateTime = endSlot.end;
                if (endDateTime != null) {
                    LocalTime endLocalTime = endDateTime.toLocalTime();
                    if (endLocalTime != null) {
                        endTime = endLocalTime.toString();
                    }
                }
            }
            TextView textView = this.binding.bannerViewTitle;
            // The three values fill the string's arguments in the order date, start, end, and a
            // null is passed through unchanged.
            textView.setText(textView.getContext().getString(R.string.orders_non_submitted, new Object[]{dateText, startTime, endTime}));
        }
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        OrderListItem oldBannerItem = (OrderListItem.BannerItem) oldItem;
        OrderListItem newBannerItem = (OrderListItem.BannerItem) newItem;
        // Rows match by order id alone, so the same order counts as the same row even when its
        // slot text differs.
        return oldBannerItem.order.id == newBannerItem.order.id;
    }

    @Override
    public DelegateViewHolder createViewHolder(ViewGroup viewGroup) {
        // The parent supplies layout params, but the view is not attached to it here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_summary_banner_view, viewGroup, false);
        // Views are bound by hand; the first missing one is reported.
        int missingId = R.id.banner_view_icon;
        ImageView iconView = (ImageView) view.findViewById(R.id.banner_view_icon);
        if (iconView != null) {
            missingId = R.id.banner_view_title;
            TextView titleView = (TextView) view.findViewById(R.id.banner_view_title);
            if (titleView != null) {
                // The cast assumes the layout's root is a ConstraintLayout.
                ConstraintLayout root = (ConstraintLayout) view;
                OrderSummaryBannerViewBinding binding = new OrderSummaryBannerViewBinding(root, iconView, titleView);
                return new BannerOrderViewHolder(binding);
            }
        }
        // Reaching this line means a lookup failed, and the message names the first id that was
        // not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public BannerOrderModelAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(OrderListItem.BannerItem.class));
    }
}
