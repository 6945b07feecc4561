/*
 * Renders the large order row, which holds an OrderSummaryView and a view of promotion images.
 * createViewHolder inflates the layout and checks that both child views exist. The holder wraps
 * the summary view in one OrderSummaryBinder for its lifetime. bind hands the order to that binder
 * and then shows or hides the promotions. The constructor ties the delegate to
 * OrderListItem.LargeItem.
 */
package nl.ah.appie.myorders.overview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Reflection;

import app.core.shared.model.Order;
import app.core.shared.model.Promotion;
import app.core.shared.orders.databinding.OrdersListItemLargeBinding;
import app.core.shared.orders.overview.OrderListItem;
import app.core.shared.orders.overview.PromotionImageClickListener;
import app.core.shared.orders.summary.OrderSummaryBinder;
import app.core.shared.util.recycler.delegate.AdapterDelegate;
import app.core.shared.util.recycler.delegate.DelegateViewHolder;

import java.util.List;

import nl.ah.appie.myorders.ordersummary.OrderSummaryView;
import nl.ah.appie.util.view.ImagesPromotionView;

public final class LargeOrderModelAdapterDelegate extends AdapterDelegate {

    public static final class LargeOrderViewHolder extends DelegateViewHolder.BaseViewHolder {
        public final OrderSummaryBinder summaryBinder;
        public final OrdersListItemLargeBinding binding;

        public LargeOrderViewHolder(OrdersListItemLargeBinding ordersListItemLargeBinding) {
            super(ordersListItemLargeBinding.root);
            this.binding = ordersListItemLargeBinding;
            OrderSummaryView orderSummaryView = ordersListItemLargeBinding.orderSummaryView;
            // Built once per holder and reused for every order later bound to it.
            this.summaryBinder = new OrderSummaryBinder(orderSummaryView);
        }

        @Override
        public void bind(Object item) {
            OrderListItem largeItem = (OrderListItem.LargeItem) item;
            OrdersListItemLargeBinding ordersListItemLargeBinding = this.binding;
            Order order = largeItem.order;
            // The summary is filled through the binder rather than by calling the view directly,
            // and it is filled before the promotions.
            this.summaryBinder.bind(order);
            List<Promotion> promotions = order.promotions;
            ImagesPromotionView imagesPromotionView = ordersListItemLargeBinding.imagesPromotion;
            // 0 is VISIBLE and 8 is GONE, so a null list hides the strip, while an empty but
            // non-null list still shows it.
            imagesPromotionView.setVisibility(promotions != null ? 0 : 8);
            if (promotions != null) {
                ImagesPromotionView shownView = ordersListItemLargeBinding.imagesPromotion;
                shownView.setVisibility(0);
                // A new click listener is made on every bind, so clicks refer to this order's list
                // and not to one from an earlier order on a reused row.
                ordersListItemLargeBinding.imagesPromotion.setPromotions(getImageLoader(), new PromotionImageClickListener(this, promotions));
            } else {
                ImagesPromotionView hiddenView = ordersListItemLargeBinding.imagesPromotion;
                hiddenView.setVisibility(8);
            }
        }
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        OrderListItem oldLargeItem = (OrderListItem.LargeItem) oldItem;
        OrderListItem newLargeItem = (OrderListItem.LargeItem) newItem;
        // The same order id counts as the same row whatever its promotions are.
        return oldLargeItem.order.id == newLargeItem.order.id;
    }

    @Override
    public DelegateViewHolder createViewHolder(ViewGroup viewGroup) {
        // The parent supplies layout params, but the view is not attached to it here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.orders_list_item_large, viewGroup, false);
        // Views are bound by hand; the first missing one is reported.
        int missingId = R.id.images_promotion;
        ImagesPromotionView imagesPromotionView = (ImagesPromotionView) view.findViewById(R.id.images_promotion);
        if (imagesPromotionView != null) {
            missingId = R.id.order_summary_view;
            OrderSummaryView orderSummaryView = (OrderSummaryView) view.findViewById(R.id.order_summary_view);
            if (orderSummaryView != null) {
                // The cast assumes the layout's root is a LinearLayout.
                LinearLayout root = (LinearLayout) view;
                OrdersListItemLargeBinding binding = new OrdersListItemLargeBinding(root, imagesPromotionView, orderSummaryView);
                return new LargeOrderViewHolder(binding);
            }
        }
        // Reaching this line means a lookup failed, and the message names the first id that was
        // not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public LargeOrderModelAdapterDelegate() {
        // bind and areItemsTheSame cast to LargeItem, so only items of that class may be passed to
        // this delegate.
        super(Reflection.getOrCreateKotlinClass(OrderListItem.LargeItem.class));
    }
}
