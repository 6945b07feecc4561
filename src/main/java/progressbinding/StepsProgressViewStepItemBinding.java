/*
 * Binds one step item of the steps progress bar: a LinearLayout root with a progress view, a name
 * text and a pointer view. inflate always inflates without attaching, adds the root to the parent
 * only when asked, and then binds the root. bind finds the three children in that order and throws
 * a NullPointerException naming the first missing id. Callers can inflate many items into one
 * container because each binding looks only inside its own root.
 */
package progressbinding;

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
 * View binding for layout/steps_progress_view_step_item.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class StepsProgressViewStepItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View stepsProgressViewStepItemProgress;

    @NonNull
    public final TextView stepsProgressViewStepItemName;

    @NonNull
    public final View stepsProgressViewStepItemPointer;

    public StepsProgressViewStepItemBinding(@NonNull LinearLayout rootView, @NonNull View stepsProgressViewStepItemProgress, @NonNull TextView stepsProgressViewStepItemName, @NonNull View stepsProgressViewStepItemPointer) {
        this.rootView = rootView;
        this.stepsProgressViewStepItemProgress = stepsProgressViewStepItemProgress;
        this.stepsProgressViewStepItemName = stepsProgressViewStepItemName;
        this.stepsProgressViewStepItemPointer = stepsProgressViewStepItemPointer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StepsProgressViewStepItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes from the XML are not turned into
        // layout params; the item comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StepsProgressViewStepItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's XML layout params are built for it. Attaching is left
        // to the flag below so that bind always receives the item root rather than the parent.
        View root = inflater.inflate(R.layout.steps_progress_view_step_item, parent, false);
        // attachToParent true needs a non-null parent; with a null one, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding on root keeps the lookups inside this item, even when the parent already holds
        // other items with the same ids.
        return bind(root);
    }

    @NonNull
    public static StepsProgressViewStepItemBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Same labelled-block pattern: a missing view breaks out with id set to it, and success
        // returns early.
        missingId: {
            id = R.id.steps_progress_view_step_item_progress;
            View stepsProgressViewStepItemProgress = ViewBindings.findChildViewById(rootView, id);
            if (stepsProgressViewStepItemProgress == null) {
                break missingId;
            }
            id = R.id.steps_progress_view_step_item_name;
            TextView stepsProgressViewStepItemName = ViewBindings.findChildViewById(rootView, id);
            if (stepsProgressViewStepItemName == null) {
                break missingId;
            }
            id = R.id.steps_progress_view_step_item_pointer;
            View stepsProgressViewStepItemPointer = ViewBindings.findChildViewById(rootView, id);
            if (stepsProgressViewStepItemPointer == null) {
                break missingId;
            }
            // The root is cast to LinearLayout; a layout with another root type would throw a
            // ClassCastException here.
            return new StepsProgressViewStepItemBinding((LinearLayout) rootView, stepsProgressViewStepItemProgress, stepsProgressViewStepItemName, stepsProgressViewStepItemPointer);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
