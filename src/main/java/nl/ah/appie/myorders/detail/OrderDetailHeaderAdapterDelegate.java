/*
 * Renders the header of an order detail list from an OrderDetailHeaderItem. The title is chosen
 * from the order's state and delivery type. The subtitle holds the delivery date and, when the
 * item allows it, the time slot. onCreateViewHolder inflates the header layout and checks its two
 * text views. OrderDetailViewHolder.bind fills those views and sets the item view's divider tag
 * from the item. areItemsTheSame compares the order id and the showTimeSlot flag.
 */
package nl.ah.appie.myorders.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevex.albertheijn.R;

import app.shared.core.myorders.databinding.OrderDetailHeaderBinding;
import app.shared.core.myorders.items.OrderDetailHeaderItem;
import app.shared.core.orders.DeliveryType;
import app.shared.core.orders.Order;
import app.shared.core.orders.OrderState;
import app.shared.core.orders.timeslot.OrderTimeSlot;
import app.shared.core.ui.adapter.delegate.AdapterDelegate;
import app.shared.core.ui.adapter.delegate.DelegateViewHolder;
import app.shared.core.ui.date.DateFormatHelper;
import app.shared.core.ui.date.DateUtil;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class OrderDetailHeaderAdapterDelegate extends AdapterDelegate {

    public OrderDetailHeaderAdapterDelegate() {
        // Hands the base class the Kotlin class of OrderDetailHeaderItem as this delegate's item
        // type.
        super(Reflection.getOrCreateKotlinClass(OrderDetailHeaderItem.class));
    }

    public static final class OrderDetailViewHolder extends DelegateViewHolder.BaseViewHolder {
        public final OrderDetailHeaderBinding binding;

        public OrderDetailViewHolder(OrderDetailHeaderBinding orderDetailHeaderBinding) {
            super(orderDetailHeaderBinding.root);
            Intrinsics.checkNotNullParameter(orderDetailHeaderBinding, "binding");
            LinearLayout linearLayout = orderDetailHeaderBinding.root;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
            this.binding = orderDetailHeaderBinding;
        }

        @Override
        public void bind(Object o) {
            OrderDetailHeaderItem orderDetailHeaderItem = (OrderDetailHeaderItem) o;
            Intrinsics.checkNotNullParameter(orderDetailHeaderItem, "item");
            Order order = orderDetailHeaderItem.order;
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            // The tag is set on every bind from showDivider: "no_divider" when it is false and
            // null when it is true. It therefore overrides the tag given at creation and follows
            // the current item when the holder is recycled.
            view.setTag(!orderDetailHeaderItem.showDivider ? "no_divider" : null);
            OrderState state = order.state;
            // State takes precedence over delivery type, so a cancelled or delivered order gets
            // its own title whatever its delivery type. Any other state gets an expected-delivery
            // title, and every type other than HOME_DELIVERY uses the pickup one.
            int titleRes = state == OrderState.CANCELLED ? R.string.order_detail_header_cancelled
                    : state == OrderState.DELIVERED ? R.string.order_detail_header_delivered
                    : order.deliveryType == DeliveryType.HOME_DELIVERY ? R.string.order_detail_header_hd_expected
                    : R.string.order_detail_header_pup_expected;
            this.binding.title.setText(titleRes);
            LocalDate deliveryDate = order.deliveryDate;
            String date;
            // A missing delivery date shows a fixed unknown-date string. That string then also
            // stands in as the date inside the time-slot subtitle.
            if (deliveryDate == null) {
                View view2 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view2, "itemView");
                date = view2.getResources().getString(R.string.order_date_unknown);
            } else {
                int year = deliveryDate.getYear();
                // The current year is taken in DateUtil.zoneId, so the choice of showing the year
                // follows that zone, not the device default.
                LocalDate now = LocalDate.now(DateUtil.zoneId);
                Intrinsics.checkNotNullExpressionValue(now, "LocalDate.now(zoneId)");
                DateTimeFormatter formatter;
                // Dates within the current year are shown without the year.
                if (year == now.getYear()) {
                    // Weekday and month names are written out in full in the preferred locale. A
                    // date in any year other than the current one gets the four-digit year
                    // appended.
                    formatter = DateTimeFormatter.ofPattern("EEEE d MMMM", DateFormatHelper.getPreferredLocale());
                    Intrinsics.checkNotNullExpressionValue(formatter, "DateTimeFormatter.ofPatt…arHelper.preferredLocale)");
                } else {
                    formatter = DateTimeFormatter.ofPattern("EEEE d MMMM yyyy", DateFormatHelper.getPreferredLocale());
                    Intrinsics.checkNotNullExpressionValue(formatter, "DateTimeFormatter.ofPatt…arHelper.preferredLocale)");
                }
                date = formatter.format(order.deliveryDate);
            }
            OrderTimeSlot timeSlot = order.timeSlot;
            // The time slot is shown only when the order has one and the item allows it; otherwise
            // the subtitle is the date alone. Both ends are formatted with DateUtil.formatTime and
            // filled into the string resource as date, start and end, in that order.
            if (timeSlot != null && orderDetailHeaderItem.showTimeSlot) {
                Intrinsics.checkNotNull(timeSlot);
                String startTime = DateUtil.formatTime(timeSlot.start);
                OrderTimeSlot timeSlot2 = order.timeSlot;
                Intrinsics.checkNotNull(timeSlot2);
                String endTime = DateUtil.formatTime(timeSlot2.end);
                View view3 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view3, "itemView");
                String subtitle = view3.getResources().getString(R.string.order_detail_header_date, date, startTime, endTime);
                Intrinsics.checkNotNullExpressionValue(subtitle, "itemView.resources.getSt…rtTime, formattedEndTime)");
                TextView textView = this.binding.subtitle;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.subtitle");
                textView.setText(subtitle);
            } else {
                TextView textView2 = this.binding.subtitle;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.subtitle");
                textView2.setText(date);
            }
        }
    }

    /**
     * Two items are the same item when the order ids are equal under == and showTimeSlot agrees.
     * Switching the time-slot flag on the same order therefore counts as a different item.
     */
    @Override
    public boolean areItemsTheSame(Object orderDetailHeaderItem, Object orderDetailHeaderItem2) {
        OrderDetailHeaderItem orderDetailHeaderItem3 = (OrderDetailHeaderItem) orderDetailHeaderItem;
        OrderDetailHeaderItem orderDetailHeaderItem4 = (OrderDetailHeaderItem) orderDetailHeaderItem2;
        Intrinsics.checkNotNullParameter(orderDetailHeaderItem3, "oldItem");
        Intrinsics.checkNotNullParameter(orderDetailHeaderItem4, "newItem");
        return orderDetailHeaderItem3.order.id == orderDetailHeaderItem4.order.id && orderDetailHeaderItem3.showTimeSlot == orderDetailHeaderItem4.showTimeSlot;
    }

    /**
     * Checks subtitle first and then title, keeping the id being checked in i for the exception
     * message. The root is tagged "no_divider" here, and bind replaces that tag for each item.
     */
    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_detail_header, viewGroup, false);
        int i = R.id.subtitle;
        TextView textView = (TextView) inflate.findViewById(R.id.subtitle);
        if (textView != null) {
            i = R.id.title;
            TextView textView2 = (TextView) inflate.findViewById(R.id.title);
            if (textView2 != null) {
                OrderDetailHeaderBinding orderDetailHeaderBinding = new OrderDetailHeaderBinding((LinearLayout) inflate, textView, textView2);
                Intrinsics.checkNotNullExpressionValue(orderDetailHeaderBinding, "OrderDetailHeaderBinding….context), parent, false)");
                LinearLayout linearLayout = orderDetailHeaderBinding.root;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                linearLayout.setTag("no_divider");
                return new OrderDetailViewHolder(orderDetailHeaderBinding);
            }
        }
        // Thrown only when one of the two lookups returned null, naming that view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
