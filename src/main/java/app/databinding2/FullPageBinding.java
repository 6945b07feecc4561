/*
 * Binds the full_page layout's LinearLayout root and its two text views, tv_exit_description and
 * fa_tv_check, found by id when the binding is made. inflate hands the new view tree to bind,
 * which throws an exception naming the first id it cannot find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/full_page.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class FullPageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvExitDescription;

    @NonNull
    public final TextView faTvCheck;

    public FullPageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvExitDescription, @NonNull TextView faTvCheck) {
        this.rootView = rootView;
        this.tvExitDescription = tvExitDescription;
        this.faTvCheck = faTvCheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FullPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is honoured by addView after inflating detached, so bind always sees the
     * layout's own root. A true flag with a null parent throws NullPointerException.
     */
    @NonNull
    public static FullPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.full_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullPageBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // A failed lookup breaks out with id still holding that view's id, which the exception
        // below turns into its resource name.
        missingId: {
            id = R.id.tv_exit_description;
            AppCompatTextView tvExitDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvExitDescription == null) {
                break missingId;
            }
            id = R.id.fa_tv_check;
            TextView faTvCheck = ViewBindings.findChildViewById(rootView, id);
            if (faTvCheck == null) {
                break missingId;
            }
            // Reached only when both views were found; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new FullPageBinding((LinearLayout) rootView, tvExitDescription, faTvCheck);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException, never as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
