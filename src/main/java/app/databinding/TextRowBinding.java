/*
 * Binding for a three-text row inflated from a merge layout. The three TextViews live directly in
 * the caller's parent, and the parent serves as the binding's root. inflate attaches the children,
 * then bind finds them by id and refuses a partial set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class TextRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;

    public TextRowBinding(@NonNull View root, @NonNull TextView primaryText, @NonNull TextView secondaryText, @NonNull TextView tertiaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /** Inflates layout/text_row.xml (a merge layout) into the parent and binds it. */
    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches to the non-null parent, which a merge layout needs,
        // and returns the parent rather than a new view, so its return value is not needed.
        inflater.inflate(R.layout.text_row, parent);
        return bind(parent);
    }

    @NonNull
    public static TextRowBinding bind(@NonNull View rootView) {
        TextView primaryText = ViewBindings.findChildViewById(rootView, R.id.primary_text);
        TextView secondaryText = ViewBindings.findChildViewById(rootView, R.id.secondary_text);
        TextView tertiaryText = ViewBindings.findChildViewById(rootView, R.id.tertiary_text);
        // All three are required, and the message does not say which one was absent.
        if (primaryText == null || secondaryText == null || tertiaryText == null) {
            throw new NullPointerException("Missing required view in text_row");
        }
        return new TextRowBinding(rootView, primaryText, secondaryText, tertiaryText);
    }
}
