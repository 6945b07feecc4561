/*
 * View binding that inflates constraint_layout with no parent, looks up text_label inside it, and
 * stores both as typed fields. inflate throws a NullPointerException naming the missing id when
 * the label is absent, so a returned binding always has both views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * Holds the root layout and the notice's text label (layout/constraint_layout.xml).
 */
public final class ConstraintLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView textLabel;

    public ConstraintLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.textLabel = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ConstraintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the caller must attach the root
        // itself and no parent layout params are applied.
        View rootView = inflater.inflate(R.layout.constraint_layout, null, false);
        TextView textLabel = ViewBindings.findChildViewById(rootView, R.id.text_label);
        if (textLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_label)));
        }
        return new ConstraintLayoutBinding((ConstraintLayout) rootView, textLabel);
    }
}
