/*
 * Binds the hilt_base_fragment_b layout: a LinearLayout holding a toolbar, an action TextView, a
 * ViewPager, a ViewStub for buttons and a bottom divider. inflate creates the layout and passes
 * its root to bind, which checks the five children in order and throws a NullPointerException
 * naming the first id it cannot find. buttonsStub keeps the stub as found; inflating a ViewStub
 * removes it from its parent, so after that the field refers to a detached view and the inflated
 * buttons are reached through the view the stub's inflate returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/hilt_base_fragment_b.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class OnboardingPagerFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarAction;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ViewStub buttonsStub;

    @NonNull
    public final View dividerBottom;

    public OnboardingPagerFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView toolbarAction, @NonNull ViewPager viewPager, @NonNull ViewStub buttonsStub, @NonNull View dividerBottom) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarAction = toolbarAction;
        this.viewPager = viewPager;
        this.buttonsStub = buttonsStub;
        this.dividerBottom = dividerBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OnboardingPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so nothing is attached and no LayoutParams come from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingPagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the layout root that bind expects; attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.hilt_base_fragment_b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingPagerFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // id tracks the current lookup so the throw below names it: with toolbar and
        // toolbar_action found but no view_pager, the message ends with id/view_pager.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbar_action;
            TextView toolbarAction = ViewBindings.findChildViewById(rootView, id);
            if (toolbarAction == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.buttons_stub;
            ViewStub buttonsStub = ViewBindings.findChildViewById(rootView, id);
            if (buttonsStub == null) {
                break missingId;
            }
            // divider_bottom is typed as plain View, so a view of any type with that id is
            // accepted.
            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }
            // Reached only after all five lookups succeed; a root that is not a LinearLayout fails
            // here with ClassCastException.
            return new OnboardingPagerFragmentBinding((LinearLayout) rootView, toolbar, toolbarAction, viewPager, buttonsStub, dividerBottom);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
