/*
 * Renders one stamp transaction row. The delegate is registered with StampTransaction, inflates a
 * row with an action text, an amount text and an icon, and wraps the binding in a
 * TransactionViewHolder. On bind, the sign of transaction.amount decides everything: positive
 * amounts get the add text and the saved icon, and negative ones get the subtract text and the
 * redeemed icon. A zero amount throws IllegalStateException. The content description and the
 * amount label are plural strings chosen by the absolute amount, and the amount text color also
 * follows the sign.
 */
package nl.ah.appie.stamps.detail.transaction;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.core.domain.stamps.detail.transaction.StampTransaction;
import app.main.core.stampsview.databinding.StampTransactionItemBinding;
import app.main.core.util.recycler.delegate.AdapterDelegate;
import app.main.core.util.recycler.delegate.DelegateViewHolder;
import app.main.core.util.recycler.delegate.DelegateViewHolder.BaseViewHolder;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import outline.shared.helpers.common.Outlines;

import z2.i.d.c.h;

public final class StampTransactionAdapterDelegate
        extends AdapterDelegate {
    public StampTransactionAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(StampTransaction.class));
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = Outlines.inflateChecked(parent, "parent", R.layout.stamp_transaction_item, parent, false);
        // missingId follows the lookup order action, amount, icon, so the thrown
        // NullPointerException names the first view not found.
        int missingId = R.id.transaction_item_action;
        TextView actionView = (TextView) view.findViewById(R.id.transaction_item_action);
        if (actionView != null) {
            missingId = R.id.transaction_item_amount;
            TextView amountView = (TextView) view.findViewById(R.id.transaction_item_amount);
            if (amountView != null) {
                missingId = R.id.transaction_item_icon;
                ImageView iconView = (ImageView) view.findViewById(R.id.transaction_item_icon);
                if (iconView != null) {
                    // Unlike the header and error rows in the transactions list, this root gets no
                    // "no_divider" tag.
                    StampTransactionItemBinding binding =
                            new StampTransactionItemBinding((LinearLayout) view, actionView, amountView, iconView);
                    Intrinsics.checkNotNullExpressionValue(binding, "StampTransactionItemBind\u2026.context), parent, false)");
                    return new TransactionViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class TransactionViewHolder extends BaseViewHolder {
        public final StampTransactionItemBinding binding;

        public TransactionViewHolder(StampTransactionItemBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
            this.binding = binding;
        }

        @Override
        public void bind(Object item) {
            StampTransaction transaction = (StampTransaction) item;
            // The cast runs before the null check, so an item of another type fails with
            // ClassCastException rather than at Intrinsics.
            Intrinsics.checkNotNullParameter(transaction, "item");
            LinearLayout root = binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            Resources resources = root.getResources();
            TextView actionView = binding.transactionItemAction;
            int actionAmount = transaction.amount;
            int actionText;
            // Amount 5 selects stamps_transaction_add, amount -5 selects
            // stamps_transaction_substract, and amount 0 throws before any view is updated in this
            // bind.
            if (actionAmount > 0) {
                actionText = R.string.stamps_transaction_add;
            } else {
                if (actionAmount >= 0) {
                    throw new IllegalStateException("Transaction with amount 0 found!".toString());
                }
                actionText = R.string.stamps_transaction_substract;
            }
            actionView.setText(actionText);
            ImageView iconView = binding.transactionItemIcon;
            int iconAmount = transaction.amount;
            int iconRes;
            // The same sign rule picks the icon: the saved drawable for positive amounts and the
            // redeemed drawable for negative ones.
            if (iconAmount > 0) {
                iconRes = R.drawable.transaction_icon_saved;
            } else {
                if (iconAmount >= 0) {
                    throw new IllegalStateException("Transaction with amount 0 found!".toString());
                }
                iconRes = R.drawable.transaction_icon_redeemed;
            }
            iconView.setImageResource(iconRes);
            LinearLayout describedRoot = binding.root;
            Intrinsics.checkNotNullExpressionValue(describedRoot, "binding.root");
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // Worked example: amount -3 gives absoluteAmount 3, so the subtract description is
            // chosen for quantity 3 and formatted with 3, never with a negative count.
            int absoluteAmount = Math.abs(transaction.amount);
            int descriptionAmount = transaction.amount;
            String quantityString;
            if (descriptionAmount > 0) {
                quantityString = resources.getQuantityString(R.plurals.stamps_transaction_content_description_add,
                        absoluteAmount, Integer.valueOf(absoluteAmount));
            } else {
                if (descriptionAmount >= 0) {
                    throw new IllegalStateException("Transaction with amount 0 found!".toString());
                }
                quantityString = resources.getQuantityString(
                        R.plurals.stamps_transaction_content_description_substract, absoluteAmount,
                        Integer.valueOf(absoluteAmount));
            }
            Intrinsics.checkNotNullExpressionValue(quantityString, "resources.getQuantityStr\u2026teAmount, absoluteAmount)");
            describedRoot.setContentDescription(quantityString);
            TextView amountView = binding.transactionItemAmount;
            // For amount -3, the label takes the plural form for 3 but is formatted with -3, so
            // the text shows the minus sign.
            Intrinsics.checkNotNullExpressionValue(amountView, "binding.transactionItemAmount");
            // The plural is picked by the absolute amount, the shown number keeps its sign
            amountView.setText(resources.getQuantityString(R.plurals.stamps_transactions_stamps,
                    Math.abs(transaction.amount), Integer.valueOf(transaction.amount)));
            // Negative amounts use aardbei_base and all others use drop_base; the resolved color
            // is applied only to the amount text.
            int colorRes = transaction.amount < 0 ? R.color.aardbei_base : R.color.drop_base;
            binding.transactionItemAmount.setTextColor(h.a(resources, colorRes, null));
        }
    }
}
