/*
 * Shows one order as a horizontal row of state icon, title, subtitle and chevron. Each
 * OrderSummaryListener callback picks a subtitle string, a color and a mask of arguments to reset,
 * then passes them to bindSummary. bindSummary clears the masked arguments, sets the icon and
 * fills the title from the date or from given text. It takes the subtitle from given text or else
 * from a string resource. The isCompact and isHighlighted attributes are read once at inflation
 * and decide whether the chevron shows.
 */
package nl.ah.appie.myorders.ordersummary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldevex.albertheijn.R;

import d3.v.m;

import app.core.shared.model.DeliveryType;
import app.core.shared.model.Order;
import app.core.shared.model.OrderState;
import app.core.shared.orders.OrderSummaryViewStyleable;
import app.core.shared.orders.summary.OrderSummaryListener;
import app.core.shared.util.date.DateFormatHelper;
import app.core.shared.util.date.DateUtil;
import app.core.shared.util.date.OrderDateFormatters;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class OrderSummaryView extends LinearLayout implements OrderSummaryListener {
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView chevron;
    /**
     * Read from styled attribute index 0 in the constructor; every bind callback passes it as the
     * chevron flag.
     */
    public boolean isCompact;
    /**
     * Read from attribute index 1; only bindChevron reads it, together with isCompact.
     */
    public boolean isHighlighted;

    public OrderSummaryView(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflates into this view itself, so the findViewById calls below must come after this
        // call.
        View.inflate(context, R.layout.order_summary_view, this);

        final View iconView = findViewById(R.id.order_summary_view_icon);
        icon = (ImageView) iconView;
        View titleView = findViewById(R.id.order_summary_view_title);
        title = (TextView) titleView;

        final View subtitleView = findViewById(R.id.order_summary_view_subtitle);
        subtitle = (TextView) subtitleView;

        final View chevronView = findViewById(R.id.chevron);
        chevron = (ImageView) chevronView;

        // 0 is horizontal, so icon, texts and chevron sit in one row.
        setOrientation(0);
        // Takes its drawable state, such as pressed, from the parent instead of its own.
        setDuplicateParentStateEnabled(true);

        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, OrderSummaryViewStyleable.attributes, 0, 0);

        // Indexes 0 and 1 follow the order of OrderSummaryViewStyleable.attributes; both default
        // to false when the attribute is absent.
        isCompact = typedArray.getBoolean(0, false);
        isHighlighted = typedArray.getBoolean(1, false);

        // The TypedArray must be recycled once read; both flags are already stored in fields.
        typedArray.recycle();
    }

    /**
     * Writes into the title view; a null date shows the unknown-date string, and the formatted
     * text passes through m.a before it is set.
     */
    private void setDate(LocalDate date) {
        TextView textView = title;
        String text;
        if (date == null) {
            text = getContext().getString(R.string.order_date_unknown);
        } else {
            // The year is only shown for dates outside the current year.
            DateTimeFormatter formatter = DateUtil.isThisYear(date)
                    ? DateTimeFormatter.ofPattern("EEEE d MMMM", DateFormatHelper.getPreferredLocale())
                    : DateTimeFormatter.ofPattern("EEEE d MMMM yyyy", DateFormatHelper.getPreferredLocale());
            text = m.a(formatter.format(date));
        }
        textView.setText(text);
    }

    /**
     * The bits 2, 8 and 16 of defaultsMask reset date, titleText and subtitleText to null.
     */
    public static void bindSummary(OrderSummaryView view, OrderState orderState, LocalDate date, boolean showChevron, CharSequence titleText, CharSequence subtitleText, int subtitleTextResId, int subtitleColorResId, int defaultsMask) {
        // Each bit clears one argument before use. For example, 24 = 16 + 8 clears titleText and
        // subtitleText but keeps date, so the title comes from the date and the subtitle from
        // subtitleTextResId.
        if ((defaultsMask & 2) != 0) {
            date = null;
        }
        if ((defaultsMask & 8) != 0) {
            titleText = null;
        }
        if ((defaultsMask & 16) != 0) {
            subtitleText = null;
        }
        view.setIcon(orderState);
        // A null date leaves the title untouched here; if titleText is null as well, the title
        // keeps whatever it showed before.
        if (date != null) {
            view.setDate(date);
        }
        ImageView imageView = view.chevron;
        boolean hideChevron = !showChevron;
        // 8 is GONE and 0 is VISIBLE, so a hidden chevron takes no space.
        imageView.setVisibility(hideChevron ? 8 : 0);
        if (titleText != null) {
            view.title.setText(titleText);
        }
        TextView textView = view.subtitle;
        // A null subtitle falls back to the resource, so subtitleTextResId must be a valid string
        // id in every call.
        if (subtitleText == null) {
            subtitleText = view.getResources().getString(subtitleTextResId);
        }
        textView.setText(subtitleText);
        view.subtitle.setTextColor(ContextCompat.getColor(view.getContext(), subtitleColorResId));
    }

    @Override
    public void bindReopened(Order order) {
        bindSummary(this, order.state, order.date, this.isCompact, null, null, R.string.order_state_reopened, R.color.aardbei_base, 24);
    }

    @Override
    public void bindLorveZo(Order order) {
        bindSummary(this, order.state, order.date, this.isCompact, null, order.lorveZo != null ? order.lorveZo.text : null, R.string.no_track_and_trace_text_fallback, R.color.ah_base, 8);
    }

    @Override
    public void bindPickedUpOrDelivered(Order order) {
        bindSummary(this, order.state, order.date, this.isCompact, null, null, order.deliveryType == DeliveryType.PICKUP ? R.string.order_state_picked_up : R.string.order_state_delivered, R.color.drop_min3, 24);
    }

    @Override
    public void bindChevron(Order order) {
        final OrderSummaryView orderSummaryView = this;
        final OrderState orderState = order.state;
        final LocalDate localDate = order.date;
        // The only callback in which isHighlighted can also show the chevron.
        final boolean showChevron = this.isCompact || this.isHighlighted;
        final int defaultsMask = 8;
        bindSummary(orderSummaryView, orderState, localDate, showChevron, null, order.lorveZo != null ? order.lorveZo.text : null, R.string.no_track_and_trace_text_fallback, R.color.ah_selector, defaultsMask);
        // Runs after bindSummary and removes every drawable around the subtitle text.
        this.subtitle.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void bindDayNameDayMonth(Order order) {
        // Mask 2 drops the date, so the title is the delivery slot start formatted as day name,
        // day and month instead of order.date.
        bindSummary(this, order.state, null, this.isCompact, m.a(OrderDateFormatters.dayNameDayMonth.format(order.deliverySlot.start)), order.lorveZo != null ? order.lorveZo.text : null, R.string.no_track_and_trace_text_fallback, R.color.ah_base, 2);
    }

    @Override
    public void bindCanceled(Order order) {
        bindSummary(this, order.state, order.date, this.isCompact, null, null, R.string.order_state_canceled, R.color.chocolade_min3, 24);
    }

    private final void setIcon(OrderState orderState) {
        ImageView imageView = icon;
        // REOPENED gets the warning icon; ORDERED, UNKNOWN or an in-progress state gets the
        // shopping bag; every other state gets the check.
        imageView.setImageResource(orderState == OrderState.REOPENED ? R.drawable.ic_dialog_warning : (d3.l.g.u(new OrderState[]{OrderState.ORDERED, OrderState.UNKNOWN}).contains(orderState) || orderState.isInProgress()) ? R.drawable.ic_shoppingbag_happy : R.drawable.ic_check_blue_rounded);
        imageView.setVisibility(0);
    }
}
