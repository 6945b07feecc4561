package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

/**
 * Holds the root layout and its text label.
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

    @NonNull
    public static ConstraintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_fresh_notice, null, false);
        return new ConstraintLayoutBinding((ConstraintLayout) root, root.findViewById(R.id.text_label));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Callers get the constraint layout passed to the constructor.
        return this.root;
    }
}
