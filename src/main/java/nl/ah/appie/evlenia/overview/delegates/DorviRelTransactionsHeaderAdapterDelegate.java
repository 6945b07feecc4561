/*
 * Supplies the header row of the transactions list. The delegate is registered with
 * TransactionsHeaderItem, inflates a layout holding a text and a view-all button, tags the root
 * "no_divider" and wraps the binding in a TransactionsHeaderViewHolder. Binding an item only wires
 * the view-all button to a ViewAllClickListener built from that item, which carries a
 * TransactionsHeaderClickListener. TransactionsHeaderItem defines toString, equals and hashCode
 * from its single listener field.
 */
package nl.ah.appie.evlenia.overview.delegates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.evlenia.databinding.DorviRelTransactionsHeaderItemBinding;
import app.main.core.stampspurchase.overview.delegates.ViewAllClickListener;
import app.main.core.util.recycler.delegate.AdapterDelegate;
import app.main.core.util.recycler.delegate.DelegateViewHolder;
import app.main.core.util.recycler.delegate.DelegateViewHolder.BaseViewHolder;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import outline.shared.helpers.common.Outlines;

public final class DorviRelTransactionsHeaderAdapterDelegate
        extends AdapterDelegate {
    public DorviRelTransactionsHeaderAdapterDelegate() {
        super(Reflection.getOrCreateKotlinClass(TransactionsHeaderItem.class));
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = Outlines.inflateChecked(parent, "parent", R.layout.purchase_stamps_transactions_header_item,
                parent, false);
        // missingId follows the lookup order, text first and then button, so the
        // NullPointerException below names the first required view that is absent from the
        // inflated layout.
        int missingId = R.id.header_last_transactions;
        TextView lastTransactionsView = (TextView) view.findViewById(R.id.header_last_transactions);
        if (lastTransactionsView != null) {
            missingId = R.id.header_view_all_transactions;
            Button viewAllButton = (Button) view.findViewById(R.id.header_view_all_transactions);
            if (viewAllButton != null) {
                ConstraintLayout root;
                // The inflated root is cast to ConstraintLayout, so a layout with any other root
                // type fails here with ClassCastException.
                DorviRelTransactionsHeaderItemBinding binding = new DorviRelTransactionsHeaderItemBinding(
                        root = (ConstraintLayout) view, lastTransactionsView, viewAllButton);
                Intrinsics.checkNotNullExpressionValue(root, "root");
                root.setTag("no_divider");
                Intrinsics.checkNotNullExpressionValue(binding, "DorviRelTransactio\u2026.TAG_NO_DIVIDER\n        }");
                return new TransactionsHeaderViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class TransactionsHeaderViewHolder extends BaseViewHolder {
        public final DorviRelTransactionsHeaderItemBinding binding;

        public TransactionsHeaderViewHolder(DorviRelTransactionsHeaderItemBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
            this.binding = binding;
        }

        @Override
        public void bind(Object item) {
            TransactionsHeaderItem headerItem = (TransactionsHeaderItem) item;
            Intrinsics.checkNotNullParameter(headerItem, "item");
            // Only the click listener depends on the item; the header text comes from the layout
            // and is not changed on bind.
            binding.headerViewAllTransactions.setOnClickListener(new ViewAllClickListener(headerItem));
        }
    }

    public static final class TransactionsHeaderItem {
        public final TransactionsHeaderClickListener clickListener;

        @Override
        public String toString() {
            return Outlines.newBuilder("TransactionsHeader(clickListener=").append(this.clickListener).append(")")
                    .toString();
        }

        @Override
        public int hashCode() {
            TransactionsHeaderClickListener listener = this.clickListener;
            // The null branch yields 0, but the constructor rejects a null listener, so a
            // constructed item hashes to its listener's hash.
            return listener != null ? listener.hashCode() : 0;
        }

        @Override
        public boolean equals(Object other) {
            // The identity check returns true at once; otherwise equality needs another
            // TransactionsHeaderItem whose listener matches under Intrinsics.areEqual.
            if (this != other) {
                if (other instanceof TransactionsHeaderItem) {
                    TransactionsHeaderItem item = (TransactionsHeaderItem) other;
                    if (Intrinsics.areEqual(this.clickListener, item.clickListener)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public TransactionsHeaderItem(TransactionsHeaderClickListener clickListener) {
            super();
            // A null listener throws here, naming the parameter "clickListener".
            Intrinsics.checkNotNullParameter(clickListener, "clickListener");
            this.clickListener = clickListener;
        }
    }

    public interface TransactionsHeaderClickListener {
        void onViewAllClick();
    }
}
