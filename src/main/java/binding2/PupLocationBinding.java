/*
 * Binds the views of layout pup_location under a ConstraintLayout root. Both inflate overloads
 * build the layout detached, optionally add it to a parent, and pass it to bind. bind looks up
 * each required child in a fixed order, then either builds the binding from all seven or throws,
 * naming the first id it could not find. The constructor and fields are public, so a binding can
 * also be built from views already at hand.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/pup_location.xml, with a ConstraintLayout root: the views its callers read, found by id.
 */
public final class PupLocationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView streetAndNumber;

    @NonNull
    public final ImageView checkmarkChecked;

    @NonNull
    public final TextView pupInfo;

    @NonNull
    public final TextView pupOpenInfo;

    @NonNull
    public final TextView pupOpenInfoNoFeatureFlag;

    @NonNull
    public final ImageView expandArrow;

    public PupLocationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name, @NonNull TextView streetAndNumber, @NonNull ImageView checkmarkChecked, @NonNull TextView pupInfo, @NonNull TextView pupOpenInfo, @NonNull TextView pupOpenInfoNoFeatureFlag, @NonNull ImageView expandArrow) {
        this.rootView = rootView;
        this.name = name;
        this.streetAndNumber = streetAndNumber;
        this.checkmarkChecked = checkmarkChecked;
        this.pupInfo = pupInfo;
        this.pupOpenInfo = pupOpenInfo;
        this.pupOpenInfoNoFeatureFlag = pupOpenInfoNoFeatureFlag;
        this.expandArrow = expandArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PupLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container. Passing false keeps the
        // addView step from running on a null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PupLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout's own root is returned; attaching, when
        // requested, is done by addView below.
        View root = inflater.inflate(R.layout.pup_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PupLocationBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each failed lookup breaks out of this block, skipping the return and reaching the error
        // code with id still holding the id just tried. Example: if name and street_and_number are
        // found but checkmark_checked is not, the block exits with id equal to
        // R.id.checkmark_checked, and that name goes into the message.
        missingId: {
            id = R.id.name;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null instead of throwing when nothing matches.
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.street_and_number;
            TextView streetAndNumber = ViewBindings.findChildViewById(rootView, id);
            if (streetAndNumber == null) {
                break missingId;
            }
            id = R.id.checkmark_checked;
            ImageView checkmarkChecked = ViewBindings.findChildViewById(rootView, id);
            if (checkmarkChecked == null) {
                break missingId;
            }
            id = R.id.pup_info;
            TextView pupInfo = ViewBindings.findChildViewById(rootView, id);
            if (pupInfo == null) {
                break missingId;
            }
            id = R.id.pup_open_info;
            TextView pupOpenInfo = ViewBindings.findChildViewById(rootView, id);
            if (pupOpenInfo == null) {
                break missingId;
            }
            id = R.id.pup_open_info_no_feature_flag;
            TextView pupOpenInfoNoFeatureFlag = ViewBindings.findChildViewById(rootView, id);
            if (pupOpenInfoNoFeatureFlag == null) {
                break missingId;
            }
            id = R.id.expand_arrow;
            ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
            if (expandArrow == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new PupLocationBinding((ConstraintLayout) rootView, name, streetAndNumber, checkmarkChecked, pupInfo, pupOpenInfo, pupOpenInfoNoFeatureFlag, expandArrow);
        }
        // Turns the numeric id into its full resource name for the message; getResourceName throws
        // Resources.NotFoundException for an id these resources do not know.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing here means no caller ever receives a binding with only some of its views found.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
