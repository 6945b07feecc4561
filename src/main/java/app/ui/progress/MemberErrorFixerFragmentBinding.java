/*
 * Binds the member error fixer layout. inflate builds the view tree from the layout resource and
 * hands it to bind, which finds the toolbar and progress indicator by id and keeps them with the
 * root in final fields. bind throws a NullPointerException naming the first id it could not find,
 * so any constructed binding holds both views.
 */
package app.ui.progress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

/**
 * View binding for layout/member_error_fixer_fragment.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class MemberErrorFixerFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ProgressIndicatorView progressView;

    public MemberErrorFixerFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressIndicatorView progressView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MemberErrorFixerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not resolved against any
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberErrorFixerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, and the root is added by hand afterwards. That way bind
        // receives the inflated root itself, not the parent that an attaching inflate would
        // return.
        View root = inflater.inflate(R.layout.member_error_fixer_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberErrorFixerFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each failed lookup breaks out of the labelled block with id still naming the missing
        // view. Only a fully successful pass reaches the return inside the block.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.progress_view;
            ProgressIndicatorView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout. Any other root type throws
            // ClassCastException here.
            return new MemberErrorFixerFragmentBinding((LinearLayout) rootView, toolbar, progressView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
