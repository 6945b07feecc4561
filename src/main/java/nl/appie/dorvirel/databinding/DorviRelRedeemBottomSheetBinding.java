/*
 * Binds the purchase_stamps_redeem_bottom_sheet layout under a LinearLayout root: a title, a
 * message, a digits container, a seconds-remaining text, a loading ProgressBar and the retry
 * ProgressButton. bind looks each up by id in that order and returns them together, or throws
 * naming the first one missing; inflate is the usual way in.
 */
package nl.appie.dorvirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.view.ProgressButton;

/**
 * View binding for layout/purchase_stamps_redeem_bottom_sheet.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class DorviRelRedeemBottomSheetBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView redeemCodeMessage;

    @NonNull
    public final LinearLayout redeemCodeDigitsContainer;

    @NonNull
    public final TextView redeemCodeSecondsRemaining;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final ProgressButton redeemCodeRetryButton;

    /**
     * Keeps the seven views unchecked; use bind to get the lookups and the error for a missing
     * view.
     */
    public DorviRelRedeemBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView redeemCodeMessage, @NonNull LinearLayout redeemCodeDigitsContainer, @NonNull TextView redeemCodeSecondsRemaining, @NonNull ProgressBar loading, @NonNull ProgressButton redeemCodeRetryButton) {
        this.rootView = rootView;
        this.title = title;
        this.redeemCodeMessage = redeemCodeMessage;
        this.redeemCodeDigitsContainer = redeemCodeDigitsContainer;
        this.redeemCodeSecondsRemaining = redeemCodeSecondsRemaining;
        this.loading = loading;
        this.redeemCodeRetryButton = redeemCodeRetryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DorviRelRedeemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to attach to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DorviRelRedeemBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for its layout params only; attaching happens below, so inflate
        // returns the sheet's own root, which bind expects.
        View root = inflater.inflate(R.layout.purchase_stamps_redeem_bottom_sheet, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DorviRelRedeemBottomSheetBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each step records id before looking up, so breaking out leaves it on the view that was
        // not found.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.redeem_code_message;
            TextView redeemCodeMessage = ViewBindings.findChildViewById(rootView, id);
            if (redeemCodeMessage == null) {
                break missingId;
            }
            id = R.id.redeem_code_digits_container;
            // findChildViewById is generic, so if a view of another type had this id, the
            // assignment to LinearLayout would throw ClassCastException instead of breaking out.
            LinearLayout redeemCodeDigitsContainer = ViewBindings.findChildViewById(rootView, id);
            if (redeemCodeDigitsContainer == null) {
                break missingId;
            }
            id = R.id.redeem_code_seconds_remaining;
            TextView redeemCodeSecondsRemaining = ViewBindings.findChildViewById(rootView, id);
            if (redeemCodeSecondsRemaining == null) {
                break missingId;
            }
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.redeem_code_retry_button;
            ProgressButton redeemCodeRetryButton = ViewBindings.findChildViewById(rootView, id);
            if (redeemCodeRetryButton == null) {
                break missingId;
            }
            // The cast throws ClassCastException unless the layout's root is a LinearLayout.
            return new DorviRelRedeemBottomSheetBinding((LinearLayout) rootView, title, redeemCodeMessage, redeemCodeDigitsContainer, redeemCodeSecondsRemaining, loading, redeemCodeRetryButton);
        }
        // Resolves the failing id to its package:type/name string for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Missing views surface as NullPointerException one at a time, the first missing in lookup
        // order.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
