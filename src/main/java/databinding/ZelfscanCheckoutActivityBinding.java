/*
 * Binds the self-scan checkout layout, which has a LinearLayout root. Its views are a toolbar, a
 * ProgressStateView for payment totals, a text view of checkout totals, and a barcode group with
 * its image. inflate builds R.layout.zelfscan_checkout_activity and calls bind. bind looks up the
 * five views by id in that order and returns a binding only when all of them are present. A
 * missing view stops the lookups and throws a NullPointerException carrying the resource name of
 * its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import progress.ProgressStateView;

/**
 * View binding for layout/zelfscan_checkout_activity.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class ZelfscanCheckoutActivityBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ProgressStateView paymentTotals;

    @NonNull
    public final TextView checkoutTotals;

    /**
     * barcodeGroup and barcodeImage are each found on their own by id. bind does not check that
     * the image sits inside the group.
     */
    @NonNull
    public final LinearLayout barcodeGroup;

    @NonNull
    public final ImageView barcodeImage;

    public ZelfscanCheckoutActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressStateView paymentTotals, @NonNull TextView checkoutTotals, @NonNull LinearLayout barcodeGroup, @NonNull ImageView barcodeImage) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.paymentTotals = paymentTotals;
        this.checkoutTotals = checkoutTotals;
        this.barcodeGroup = barcodeGroup;
        this.barcodeImage = barcodeImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZelfscanCheckoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZelfscanCheckoutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind gets the layout's LinearLayout root. When
        // attachToParent is true, the root is added to parent by hand.
        View root = inflater.inflate(R.layout.zelfscan_checkout_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZelfscanCheckoutActivityBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // The lookups run in field order. If barcode_group is absent, then toolbar, payment_totals
        // and checkout_totals are found, id is left at barcode_group, and the throw names it.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.payment_totals;
            ProgressStateView paymentTotals = ViewBindings.findChildViewById(rootView, id);
            if (paymentTotals == null) {
                break missingId;
            }
            id = R.id.checkout_totals;
            TextView checkoutTotals = ViewBindings.findChildViewById(rootView, id);
            if (checkoutTotals == null) {
                break missingId;
            }
            id = R.id.barcode_group;
            LinearLayout barcodeGroup = ViewBindings.findChildViewById(rootView, id);
            if (barcodeGroup == null) {
                break missingId;
            }
            id = R.id.barcode_image;
            ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
            if (barcodeImage == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ZelfscanCheckoutActivityBinding((LinearLayout) rootView, toolbar, paymentTotals, checkoutTotals, barcodeGroup, barcodeImage);
        }
        // This line is reached only by a break, so id is always the id whose lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
