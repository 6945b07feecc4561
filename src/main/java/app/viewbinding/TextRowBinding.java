/*
 * Binds a row made of two dividers and a label. bind looks up each child by id under the given
 * root and builds the binding from them, or throws if any child is absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class TextRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View firstDividerView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final View rootView;
    @NonNull
    public final View secondDividerView;

    /**
     * The argument order is root, first divider, second divider, label, which is not the field
     * order.
     */
    public TextRowBinding(@NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull TextView textView) {
        this.rootView = view;
        this.firstDividerView = view2;
        this.secondDividerView = view3;
        this.labelView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Binds the views of layout/merge_text_row.xml (a merge layout) once it is inflated into rootView. */
    @NonNull
    public static TextRowBinding bind(@NonNull View rootView) {
        View firstDividerView = ViewBindings.findChildViewById(rootView, R.id.first_divider_view);
        TextView labelView = ViewBindings.findChildViewById(rootView, R.id.label_view);
        View secondDividerView = ViewBindings.findChildViewById(rootView, R.id.second_divider_view);
        // All three lookups are checked together, so any missing id fails at once with a
        // NullPointerException instead of leaving null in a @NonNull field.
        if (firstDividerView == null || labelView == null || secondDividerView == null) {
            throw new NullPointerException("Missing required view in merge_text_row");
        }
        // The view passed in becomes the root, since a merge layout has no root element of its
        // own.
        return new TextRowBinding(rootView, firstDividerView, secondDividerView, labelView);
    }
}
