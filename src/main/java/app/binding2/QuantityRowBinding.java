package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import nl.ah.appie.component.quantity.PlusMinView;

public final class QuantityRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final PlusMinView quantityPlusmin;
    @NonNull
    public final TextView totalQuantity;

    /**
     * icon is accepted but never stored; only the plus/minus control and total text are kept.
     */
    public QuantityRowBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull PlusMinView quantityPlusmin, @NonNull TextView totalQuantity) {
        this.rootView = rootView;
        this.quantityPlusmin = quantityPlusmin;
        this.totalQuantity = totalQuantity;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root is kept as a plain View.
        return this.rootView;
    }
}
