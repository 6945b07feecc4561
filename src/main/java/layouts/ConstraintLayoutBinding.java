/*
 * View binding holding a ConstraintLayout root and a nested ConstraintLayout found by id;
 * getRoot() returns the root.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

public final class ConstraintLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The first argument is the root and the second is the content layout; both are
     * ConstraintLayout, so swapping them still compiles.
     */
    public ConstraintLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2) {
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    /** Inflates the checkout activity's layout (its root and the content layout the steps go in). */
    @NonNull
    public static ConstraintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach set to false leaves the inflated tree detached, so the caller
        // must add getRoot() to its window or container.
        View rootView = inflater.inflate(R.layout.check_out_content_activity, null, false);
        return new ConstraintLayoutBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.contentLayout));
    }
}
