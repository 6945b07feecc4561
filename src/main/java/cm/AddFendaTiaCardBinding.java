/*
 * Inflates or binds the add-card layout and exposes its root, toolbar, number input and link
 * button as fields. Both inflate overloads inflate without attaching, add the root to the parent
 * by hand when asked, then pass it to bind. bind looks up each required child by id in turn and
 * builds the binding only when all three are found; otherwise it throws, naming the first missing
 * id.
 */
package cm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/add_fenda_tia_card.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class AddFendaTiaCardBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final EditText numberInputEditText;

    @NonNull
    public final LinkButton linkButton;

    public AddFendaTiaCardBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull EditText numberInputEditText, @NonNull LinkButton linkButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.numberInputEditText = numberInputEditText;
        this.linkButton = linkButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AddFendaTiaCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddFendaTiaCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which bind needs.
        View root = inflater.inflate(R.layout.add_fenda_tia_card, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddFendaTiaCardBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // A failed lookup breaks out of this labelled block with id still holding the missing
        // view's id; falling through to the return means every view was found.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.number_input_edit_text;
            EditText numberInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (numberInputEditText == null) {
                break missingId;
            }
            id = R.id.link_button;
            LinkButton linkButton = ViewBindings.findChildViewById(rootView, id);
            if (linkButton == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException.
            return new AddFendaTiaCardBinding((LinearLayout) rootView, toolbar, numberInputEditText, linkButton);
        }
        // getResourceName gives the full package, type and entry name of the missing id for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
