package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.eldevex.albertheijn.R;

import nl.ah.appie.belbetor.checkout.BelbetorCheckoutTotalsView;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

/**
 * View binding of layout/belbetor_checkout.xml (the fields named as BelbetorCheckoutActivity
 * reads them; the footer group holds the payment barcode's image).
 */
public final class BelbetorCheckoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Group barcodeGroup;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressIndicatorView progressIndicator;
    @NonNull
    public final BelbetorCheckoutTotalsView checkoutTotalsView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * barcodeGroup is a constraint Group, so it spans several views rather than holding them as
     * children.
     */
    public BelbetorCheckoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull Group barcodeGroup, @NonNull ImageView imageView, @NonNull ProgressIndicatorView progressIndicator, @NonNull BelbetorCheckoutTotalsView checkoutTotalsView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.barcodeGroup = barcodeGroup;
        this.imageView = imageView;
        this.progressIndicator = progressIndicator;
        this.checkoutTotalsView = checkoutTotalsView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The ConstraintLayout root contains the toolbar, totals, progress indicator and barcode image.
        return this.rootLayout;
    }

    @NonNull
    public static BelbetorCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.belbetor_checkout, null, false);
        return new BelbetorCheckoutBinding((ConstraintLayout) root, root.findViewById(R.id.checkout_barcode_group),
                root.findViewById(R.id.checkout_barcode), root.findViewById(R.id.progress),
                root.findViewById(R.id.checkout_totals), root.findViewById(R.id.toolbar));
    }
}
