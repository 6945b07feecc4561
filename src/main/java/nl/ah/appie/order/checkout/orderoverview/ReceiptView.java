/*
 * Draws an order receipt as a vertical stack of inflated rows. `bind` clears the view and then
 * appends rows in a fixed order, so the order of calls is the order on screen. Each price row
 * comes from `addLine`, either directly or through `addLineForResource`. Dividers are inflated
 * straight into this layout. `bind` ends with a separate total row.
 */
package nl.ah.appie.order.checkout.orderoverview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.common.format.price.PriceFormatter;
import app.core.common.model.DeliveryType;
import app.core.common.order.checkout.overview.LayoutInflaterProvider;
import app.core.common.util.ActivityHelper;

import com.eldevex.albertheijn.R;

import h1.i.f.a.a;

import java.math.BigDecimal;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import nl.ah.appie.component.price.PriceView;
import nl.ah.appie.dto.order.OrderReceiptDiscount;
import nl.ah.appie.dto.order.Receipt;

public final class ReceiptView extends LinearLayout {

  /**
   * Read only through `getInflater`, which casts its value to a `LayoutInflater`.
   */
  public final Lazy inflater;

  public ReceiptView(final Context context, final AttributeSet attrs) {
    super(context, attrs, 0);
    Intrinsics.checkNotNullParameter(context, "context");
    inflater = a.E0(new LayoutInflaterProvider(context));
    // Vertical orientation makes each row added by `addView` appear below the previous one.
    setOrientation(VERTICAL);
  }

  /**
   * Inflates one label/value row without attaching it, fills it in, and appends it. Throws
   * `NullPointerException` naming the resource if either text view is missing from the layout.
   */
  public final void addLine(final String label, final BigDecimal value) {
    // The spoken form of the price from `describe` is used in the content descriptions. The
    // visible text comes from `format`.
    String valueText = PriceFormatter.INSTANCE.describe(this.getContext(), value, null);

    View root = getInflater().inflate(R.layout.receipt_view_line, this, false);
    // `i` tracks the id being looked up, so the error below names whichever view was not found.
    int i = R.id.order_receipt_line_label;
    TextView orderReceiptLineLabel = root.findViewById(R.id.order_receipt_line_label);
    if (orderReceiptLineLabel != null) {
      i = R.id.order_receipt_line_value;
      TextView orderReceiptLineValue = root.findViewById(R.id.order_receipt_line_value);
      if (orderReceiptLineValue != null) {
        LinearLayout rootLayout = (LinearLayout) root;
        Intrinsics.checkNotNullExpressionValue(rootLayout, "root");
        // Screen readers read the whole row as "label: spoken price".
        rootLayout.setContentDescription(label + ": " + valueText);
        Intrinsics.checkNotNullExpressionValue(orderReceiptLineLabel, "orderReceiptLineLabel");
        orderReceiptLineLabel.setText(label);
        Intrinsics.checkNotNullExpressionValue(orderReceiptLineValue, "orderReceiptLineValue");
        orderReceiptLineValue.setText(PriceFormatter.INSTANCE.format(value));
        Intrinsics.checkNotNullExpressionValue(orderReceiptLineValue, "orderReceiptLineValue");
        orderReceiptLineValue.setContentDescription(valueText);
        // Any value that `isNonNegative` rejects is drawn in the bonus colour. For example, a
        // bonus discount of 2.50 arrives here as -2.50 and both texts are coloured.
        if (!ActivityHelper.isNonNegative(value)) {
          orderReceiptLineLabel.setTextColor(ContextCompat.getColor(this.getContext(), R.color.bonus_base));
          orderReceiptLineValue.setTextColor(ContextCompat.getColor(this.getContext(), R.color.bonus_base));
        }
        this.addView(rootLayout);
        return;
      }
    }

    String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private final LayoutInflater getInflater() {
    return (LayoutInflater) this.inflater.getValue();
  }

  public final void addDivider() {
    // `View.inflate` with this view as root attaches the divider directly, so unlike the rows it
    // needs no `addView`.
    inflate(getContext(), R.layout.receipt_view_divider, this);
  }

  public final void addLineForResource(final int label, final BigDecimal value) {
    String labelText = getResources().getString(label);
    Intrinsics.checkNotNullExpressionValue(labelText, "resources.getString(labelRes)");
    addLine(labelText, value);
  }

  public final void bind(final Receipt receipt, final DeliveryType deliveryType) {
    Intrinsics.checkNotNullParameter(receipt, "receipt");
    // Clearing first lets `bind` be called again without duplicating rows.
    this.removeAllViews();
    addLineForResource(R.string.receipt_netPrice, receipt.getNetPrice());
    // The bonus discount is negated so that it shows, and is coloured, as a deduction.
    BigDecimal negate = receipt.getTotalBonusDiscount().negate();
    Intrinsics.checkNotNullExpressionValue(negate, "this.negate()");
    addLineForResource(R.string.receipt_totalBonusDiscount, negate);
    addDivider();
    addLineForResource(R.string.receipt_subtotalPrice, receipt.getSubtotalPrice());
    addDivider();
    BigDecimal deposit = receipt.getDeposit();
    // compareTo ignores scale, so a deposit of 0.00 is skipped just like a zero with scale 0.
    if (deposit.compareTo(BigDecimal.ZERO) != 0) {
      addLineForResource(R.string.receipt_deposit, deposit);
    }

    BigDecimal personalDiscount = receipt.getPersonalDiscountAdvantage();
    // Uses the same scale-independent zero test as the deposit.
    if (personalDiscount.compareTo(BigDecimal.ZERO) != 0) {
      addLineForResource(R.string.receipt_personal_discount, personalDiscount);
    }

    // Service costs are shown as a delivery fee for home delivery orders.
    for (OrderReceiptDiscount discount : receipt.getServiceCostsAndDiscounts()) {
      // The match is on the exact title text. For any other delivery type, even this entry is
      // shown under its own title through `addLine`.
      if (Intrinsics.areEqual(discount.getTitle(), "Servicekosten")
        && deliveryType == DeliveryType.HOME_DELIVERY) {
        addLineForResource(R.string.order_delivery_fee, discount.getDiscount());
      } else {
        addLine(discount.getTitle(), discount.getDiscount());
      }
    }

    addDivider();
    BigDecimal totalPrice = receipt.getTotalPrice();
    String label = this.getContext().getString(R.string.receipt_totalPrice);
    Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.receipt_totalPrice)");
    String value = PriceFormatter.INSTANCE.describe(this.getContext(), totalPrice, null);

    // The total row uses its own layout and a `PriceView`. It gets no negative colouring, and it
    // uses the same missing-view error path as `addLine`.
    View root = getInflater().inflate(R.layout.receipt_view_total, this, false);
    int i = R.id.order_receipt_total_label;
    TextView orderReceiptTotalLabel = root.findViewById(R.id.order_receipt_total_label);
    if (orderReceiptTotalLabel != null) {
      i = R.id.order_receipt_total_value;
      PriceView orderReceiptTotalValue = root.findViewById(R.id.order_receipt_total_value);
      if (orderReceiptTotalValue != null) {
        LinearLayout rootLayout = (LinearLayout) root;
        Intrinsics.checkNotNullExpressionValue(rootLayout, "root");
        rootLayout.setContentDescription(label + ": " + value);
        Intrinsics.checkNotNullExpressionValue(orderReceiptTotalLabel, "orderReceiptTotalLabel");
        orderReceiptTotalLabel.setText(label);
        Intrinsics.checkNotNullExpressionValue(orderReceiptTotalValue, "orderReceiptTotalValue");
        orderReceiptTotalValue.setContentDescription(value);
        // The `PriceView` receives the raw `BigDecimal` instead of formatted text; only the
        // content description uses the `describe` text.
        orderReceiptTotalValue.setPrice(totalPrice);
        this.addView(rootLayout);
        return;
      }
    }

    String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
