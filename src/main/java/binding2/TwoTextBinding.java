/*
 * View binding for a constraint-layout root carrying day and hours texts. inflate() always
 * inflates detached, adds the root to the parent itself when asked, then hands the root to bind(),
 * which finds both texts by id and throws naming the first one missing.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView day;
    @NonNull
    public final TextView hours;

    public TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView day, @NonNull TextView hours) {
        this.rootView = rootView;
        this.day = day;
        this.hours = hours;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while a non-null parent still supplies
        // layout params; attachToParent set with a null parent fails at addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.two_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds layout/two_text.xml: the two texts found by id.
     */
    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        // Same break-to-label pattern as ItemBinding: day is tried before hours, and id keeps
        // whichever lookup failed for the message.
        int id;
        missingId: {
            id = R.id.day;
            TextView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }
            id = R.id.hours;
            TextView hours = ViewBindings.findChildViewById(rootView, id);
            if (hours == null) {
                break missingId;
            }
            return new TwoTextBinding((ConstraintLayout) rootView, day, hours);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
