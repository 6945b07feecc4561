/*
 * Inflates a receipt summary layout with no parent and checks each required child in turn. On
 * success it returns a binding holding the root and five TextViews. On the first missing child it
 * throws, naming that view's resource.
 */
package view.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ReceiptSummaryBinding implements ViewBinding {
    @NonNull
    public final TextView date;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView store;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView total;

    public ReceiptSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView total, @NonNull TextView date, @NonNull TextView store) {
        this.root = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.total = total;
        this.date = date;
        this.store = store;
    }

    @NonNull
    public static ReceiptSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Resource id of the first child view that could not be found
        int missingId;
        // No parent is given, so the root gets no layout params from a container. The caller must
        // attach it elsewhere.
        View rootView = inflater.inflate(2131558799, null, false);
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131361915);
        if (title != null) {
            // Each lookup runs only if the previous one succeeded, so at most one id is ever
            // recorded as missing.
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131361981);
            if (subtitle != null) {
                TextView total = (TextView) ViewBindings.findChildViewById(rootView, 2131362251);
                if (total != null) {
                    // This LinearLayout must be present for inflation to succeed, even though the
                    // binding does not keep it.
                    LinearLayout labels = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362252);
                    if (labels != null) {
                        TextView date = (TextView) ViewBindings.findChildViewById(rootView, 2131362872);
                        if (date != null) {
                            TextView store = (TextView) ViewBindings.findChildViewById(rootView, 2131362994);
                            if (store != null) {
                                // The root cast requires the inflated layout's top element to be a
                                // ConstraintLayout.
                                return new ReceiptSummaryBinding((ConstraintLayout) rootView, title, subtitle, total, date, store);
                            }
                            missingId = 2131362994;
                        } else {
                            missingId = 2131362872;
                        }
                    } else {
                        missingId = 2131362252;
                    }
                } else {
                    missingId = 2131362251;
                }
            } else {
                // For example, if title is found but subtitle is not, this id is chosen and the
                // remaining lookups never run.
                missingId = 2131361981;
            }
        } else {
            missingId = 2131361915;
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
