/*
 * Binds a notice dialog layout from an existing root view. bind looks the four views up one by
 * one, recording each id before its lookup. It leaves the labelled block at the first view that is
 * absent, so the error names exactly that view. Only when all four are found does it cast the root
 * to LinearLayout and build the binding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * Binding of layout/dialog_notice: the notice dialog's title, icon, message and bonus card line.
 */
public final class LinearIconBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView seldeNex;

    public LinearIconBinding(@NonNull LinearLayout rootLayout, @NonNull TextView title, @NonNull ImageView icon, @NonNull TextView message, @NonNull TextView seldeNex) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.icon = icon;
        this.message = message;
        this.seldeNex = seldeNex;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static LinearIconBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Breaking out of this labelled block skips the return, so control reaches the throw below
        // only with id holding the missing view's id. Example: if title and icon are found but
        // message is not, id is R.id.message when the block is left.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.selde_nex;
            TextView seldeNex = ViewBindings.findChildViewById(rootView, id);
            if (seldeNex == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout, even though
            // every lookup succeeded.
            return new LinearIconBinding((LinearLayout) rootView, title, icon, message, seldeNex);
        }
        // getResourceName gives the full package:type/entry name of the id for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
