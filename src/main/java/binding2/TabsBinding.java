/*
 * View binding for a constraint-layout screen with two compose views, a tab layout and a view
 * pager. bind() looks the four children up in nested order and builds the binding only when all
 * are present; any miss drops through to a single throw that reports the id last tried.
 */
package binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ComposeView topCompose;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ComposeView bottomCompose;
    @NonNull
    public final ViewPager viewPager;

    public TabsBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView topCompose, @NonNull TabLayout tabLayout, @NonNull ComposeView bottomCompose, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.topCompose = topCompose;
        this.tabLayout = tabLayout;
        this.bottomCompose = bottomCompose;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** binds the pickup point tabs' view (pickup.map.PupTabsFragment, layout component_fragment_two). */
    @NonNull
    public static TabsBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a lookup returns null, the throw below
        // still holds that lookup's id; for example, a missing tab layout leaves id at the second
        // id and the message names it.
        int id = com.eldevex.albertheijn.R.id.binding_dispatch_thunk_missing_id2_view;
        ComposeView topCompose = ViewBindings.findChildViewById(rootView, id);
        if (topCompose != null) {
            id = com.eldevex.albertheijn.R.id.binding_dispatch_thunk_missing_id2_view_2;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = com.eldevex.albertheijn.R.id.binding_dispatch_thunk_missing_id2_view_3;
                ComposeView bottomCompose = ViewBindings.findChildViewById(rootView, id);
                if (bottomCompose != null) {
                    id = com.eldevex.albertheijn.R.id.binding_dispatch_thunk_missing_id2_view_4;
                    ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                    if (viewPager != null) {
                        // The root is cast to ConstraintLayout only after all four children have
                        // been found.
                        return new TabsBinding((ConstraintLayout) rootView, topCompose, tabLayout, bottomCompose, viewPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
