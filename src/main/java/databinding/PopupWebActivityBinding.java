/*
 * Gives callers typed access to the popup web layout's toolbar and progress bar under its
 * LinearLayout root. Both inflate overloads inflate popup_web_activity without attaching it, add
 * the result to parent only on request, then pass it to bind. bind finds each required child by id
 * and either builds the binding or throws with the missing id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/popup_web_activity.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class PopupWebActivityBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ProgressBar navbarProgress;

    public PopupWebActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressBar navbarProgress) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.navbarProgress = navbarProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopupWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // without adding the view. Attaching is done just below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.popup_web_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWebActivityBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Any failed lookup breaks out of this block and skips the return, while id still holds
        // the id that was not found. For example, a layout lacking navbar_progress throws with
        // navbar_progress in the message.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.navbar_progress;
            ProgressBar navbarProgress = ViewBindings.findChildViewById(rootView, id);
            if (navbarProgress == null) {
                break missingId;
            }
            return new PopupWebActivityBinding((LinearLayout) rootView, toolbar, navbarProgress);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
