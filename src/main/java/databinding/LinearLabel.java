/*
 * Binds the linear_label layout, exposing its message TextView beside the LinearLayout root. Both
 * inflate overloads build the layout and pass its root to bind, which looks for message_text under
 * it and throws a NullPointerException naming that id when none is found. The fields are final and
 * set once by the public constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/linear_label.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class LinearLabel implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView messageText;

    public LinearLabel(@NonNull LinearLayout rootView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LinearLabel inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout attributes build no LayoutParams and the view is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearLabel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own root for bind; attachToParent true adds it
        // to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.linear_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearLabel bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            return new LinearLabel((LinearLayout) rootView, messageText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
