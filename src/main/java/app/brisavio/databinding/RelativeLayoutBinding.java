/*
 * Wraps a RelativeLayout whose one required child is a TextView; bind finds that child under an
 * inflated root, fails fast if it is absent, and returns a binding that exposes both.
 */
package app.brisavio.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class RelativeLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView textView;

    public RelativeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Binds layout relative_layout (the switcher row) from its inflated root. */
    @NonNull
    public static RelativeLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.text_view;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        // A missing child is reported as a NullPointerException whose message carries the id's
        // full resource name, so a layout without this view fails at bind time rather than at
        // first use.
        if (textView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the root itself to be a RelativeLayout; any other root type throws
        // ClassCastException here.
        return new RelativeLayoutBinding((RelativeLayout) rootView, textView);
    }
}
