/*
 * Inflates a merge layout holding one text view into a parent and binds it, with the parent as
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final TextView text;
    public SimpleTextBinding(@NonNull View root, @NonNull TextView text) { this.root = root; this.text = text; }
    @Override @NonNull public final View getRoot() { return root; }

    /** Inflates layout/simple_text.xml (a merge layout) into the parent and binds it. */
    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.simple_text, parent);
        // The lookup runs over every child of the parent, not just the ones just inflated, so it
        // returns the first match in child order.
        return new SimpleTextBinding(parent, ViewBindings.findChildViewById(parent, R.id.text));
    }
}
