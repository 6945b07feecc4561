/*
 * Binds the steps progress layout, whose views are merged straight into a parent rather than
 * wrapped in their own root. inflate adds the layout's children to the parent and binds the
 * parent, so the parent becomes the binding's root. bind looks up the description text and the
 * sections container by id and returns them as fields. It throws a NullPointerException naming the
 * first id it cannot find.
 */
package progressbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/steps_progress_view.xml, merged into a parent: the views its callers read, found by id.
 */
public final class StepsProgressViewBinding implements ViewBinding {

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final TextView stepsProgressViewCurrentStepDescription;

    @NonNull
    public final LinearLayout stepsProgressViewSectionsContainer;

    public StepsProgressViewBinding(@NonNull ViewGroup rootView, @NonNull TextView stepsProgressViewCurrentStepDescription, @NonNull LinearLayout stepsProgressViewSectionsContainer) {
        this.rootView = rootView;
        this.stepsProgressViewCurrentStepDescription = stepsProgressViewCurrentStepDescription;
        this.stepsProgressViewSectionsContainer = stepsProgressViewSectionsContainer;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StepsProgressViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not checked at run time, so a null parent is rejected here
        // before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to the parent, which a merged layout needs. The view
        // returned by inflate is ignored because the children now sit in the parent.
        inflater.inflate(R.layout.steps_progress_view, parent);
        return bind(parent);
    }

    @NonNull
    public static StepsProgressViewBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each failed lookup breaks out of this block with id holding the missing view's id.
        // Success returns from inside, so the lines after the block run only on failure.
        missingId: {
            id = R.id.steps_progress_view_current_step_description;
            TextView stepsProgressViewCurrentStepDescription = ViewBindings.findChildViewById(rootView, id);
            if (stepsProgressViewCurrentStepDescription == null) {
                break missingId;
            }
            id = R.id.steps_progress_view_sections_container;
            LinearLayout stepsProgressViewSectionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (stepsProgressViewSectionsContainer == null) {
                break missingId;
            }
            // rootView is cast to ViewGroup; when called through inflate it is the parent passed
            // in.
            return new StepsProgressViewBinding((ViewGroup) rootView, stepsProgressViewCurrentStepDescription, stepsProgressViewSectionsContainer);
        }
        // Turns the missing id into its resource name for the message. For example, a layout
        // without the container reports that container's name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
