/*
 * Binds one receipt row whose root is a ConstraintLayout. inflate builds the row detached, adds it
 * to the parent only when asked, and hands it to bind. bind casts the root and finds the three
 * text views by id. The root is stored twice, as rootView and as receiptContainer, so both fields
 * point at the same view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/receipt_item: one row of the digital receipts list, its root the clickable
 * receipt container.
 */
public final class ReceiptItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView receiptAddress;
    @NonNull
    public final ConstraintLayout receiptContainer;
    @NonNull
    public final TextView totalPrice;

    private ReceiptItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date, @NonNull TextView receiptAddress,
            @NonNull ConstraintLayout receiptContainer, @NonNull TextView totalPrice) {
        this.rootView = rootView;
        this.date = date;
        this.receiptAddress = receiptAddress;
        this.receiptContainer = receiptContainer;
        this.totalPrice = totalPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReceiptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the row itself is returned, with the parent used only for
        // layout params. When attachToParent is true, parent must not be null, because addView is
        // then called on it.
        View root = inflater.inflate(R.layout.receipt_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceiptItemBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the given view is not a ConstraintLayout, so bind only
        // fits this layout's root.
        ConstraintLayout root = (ConstraintLayout) rootView;
        return new ReceiptItemBinding(root, rootView.findViewById(R.id.date), rootView.findViewById(R.id.receipt_address),
                root, rootView.findViewById(R.id.total_price));
    }
}
