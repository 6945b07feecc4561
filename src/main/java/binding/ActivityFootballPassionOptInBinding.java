/*
 * Wraps the opt-in layout's root FrameLayout, which is the only view this binding exposes. Both
 * inflate overloads build the view and end in bind. bind rejects a null root, then casts the root
 * to FrameLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/activity_football_passion_opt_in.xml, with a FrameLayout root: the views its callers read, found by id.
 */
public final class ActivityFootballPassionOptInBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    public ActivityFootballPassionOptInBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFootballPassionOptInBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no layout params are made for the root, and it stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFootballPassionOptInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false still gives the root layout params suited to that
        // parent; it is then added only when the caller asks.
        View root = inflater.inflate(R.layout.activity_football_passion_opt_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFootballPassionOptInBinding bind(@NonNull View rootView) {
        // A null root fails at once, with the exception naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A ClassCastException follows if the layout's root is not a FrameLayout.
        return new ActivityFootballPassionOptInBinding((FrameLayout) rootView);
    }
}
