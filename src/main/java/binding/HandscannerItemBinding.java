/*
 * Holds the handscanner item layout's LinearLayout root and six child views, so popup code can set
 * them without repeating lookups. inflate creates the root, attaching it when asked, and passes it
 * to bind. bind finds each child by id, casts the root and builds the binding. Callers reach the
 * root only through getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

import nl.ah.appie.belbetor.popups.views.PlusMinusPopupView;

/**
 * View binding for layout/handscanner_item: the handscanner item popup's name, deposit, price and
 * quantity texts with its plus-minus stepper.
 */
public final class HandscannerItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView depositInfo;
    @NonNull
    public final TextView depositPrice;
    @NonNull
    public final PlusMinusPopupView plusMinus;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView quantityLabel;
    @NonNull
    public final TextView scannedProductPrice;

    /**
     * Private, so every instance comes from bind, called directly or through inflate.
     */
    private HandscannerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView depositInfo, @NonNull TextView depositPrice,
            @NonNull PlusMinusPopupView plusMinus, @NonNull TextView productName, @NonNull TextView quantityLabel,
            @NonNull TextView scannedProductPrice) {
        this.rootView = rootView;
        this.depositInfo = depositInfo;
        this.depositPrice = depositPrice;
        this.plusMinus = plusMinus;
        this.productName = productName;
        this.quantityLabel = quantityLabel;
        this.scannedProductPrice = scannedProductPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HandscannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params; the root is added to the parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.handscanner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HandscannerItemBinding bind(@NonNull View rootView) {
        // findViewById searches the root and all of its descendants. The cast throws
        // ClassCastException when the layout's root is not a LinearLayout.
        return new HandscannerItemBinding((LinearLayout) rootView, rootView.findViewById(R.id.deposit_info),
                rootView.findViewById(R.id.deposit_price), rootView.findViewById(R.id.plus_minus),
                rootView.findViewById(R.id.product_name), rootView.findViewById(R.id.quantity_label),
                rootView.findViewById(R.id.scanned_product_price));
    }
}
