/*
 * Holds the About screen's views for its callers. It never inflates a layout itself; it reads them
 * from a view that is already built. bind walks a fixed list of thirteen ids in order, stops at
 * the first one that has no view, and reports that id by resource name in a NullPointerException.
 * Only when every lookup succeeds does it call the constructor, which stores eleven of the found
 * views plus the root. getRoot hands that root back to the caller.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

import nl.ah.appie.util.widget.AppieAppBar;

/**
 * View binding of layout/about.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 * Its bind is app.terms.ViewBindingFactory's About branch, so gen_bindings.py leaves this file.
 */
public final class AboutBinding implements ViewBinding {

    /**
     * The same view passed to bind, cast to CoordinatorLayout. getRoot returns it unchanged.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final TextView aboutBonusTerms;

    @NonNull
    public final TextView aboutCookies;

    @NonNull
    public final TextView aboutDorviRel;

    @NonNull
    public final TextView aboutOpenActivity;

    @NonNull
    public final TextView aboutPrivacy;

    /**
     * Declared as plain View, like the second divider, so the layout may put any view class under
     * these ids.
     */
    @NonNull
    public final View aboutDivider1;

    @NonNull
    public final TextView aboutStampsConditions;

    @NonNull
    public final TextView aboutTermsAndConditions;

    @NonNull
    public final View aboutDivider2;

    @NonNull
    public final TextView aboutVersion;

    @NonNull
    public final AppieAppBar toolbarView;

    public AboutBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView aboutBonusTerms, @NonNull TextView aboutCookies, @NonNull TextView aboutDorviRel, @NonNull TextView aboutOpenActivity, @NonNull TextView aboutPrivacy, @NonNull View aboutDivider1, @NonNull TextView aboutStampsConditions, @NonNull TextView aboutTermsAndConditions, @NonNull View aboutDivider2, @NonNull TextView aboutVersion, @NonNull AppieAppBar toolbarView) {
        this.rootView = rootView;
        this.aboutBonusTerms = aboutBonusTerms;
        this.aboutCookies = aboutCookies;
        this.aboutDorviRel = aboutDorviRel;
        this.aboutOpenActivity = aboutOpenActivity;
        this.aboutPrivacy = aboutPrivacy;
        this.aboutDivider1 = aboutDivider1;
        this.aboutStampsConditions = aboutStampsConditions;
        this.aboutTermsAndConditions = aboutTermsAndConditions;
        this.aboutDivider2 = aboutDivider2;
        this.aboutVersion = aboutVersion;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * The About branch of app.terms.ViewBindingFactory (kind 0): the fragment's view (layout
     * hilt_base_fragment) holds the rows under the factory's ids; the row container and the scroll
     * view must be there but are not kept.
     */
    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break the throw below names exactly the
        // view that was absent.
        int id;
        // Every failed lookup breaks out of this labelled block. The block otherwise ends in a
        // return, so reaching the throw means some lookup returned null.
        missingId: {
            id = R.id.view_binding_factory_about_missing_view;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when rootView is not a ViewGroup. In that case bind fails on this first id. A view
            // of another class under an id throws ClassCastException instead of the missing-view
            // error.
            TextView aboutBonusTerms = ViewBindings.findChildViewById(rootView, id);
            if (aboutBonusTerms == null) break missingId;
            id = R.id.view_binding_factory_about_missing_view_2;
            TextView aboutCookies = ViewBindings.findChildViewById(rootView, id);
            if (aboutCookies == null) break missingId;
            id = R.id.view_binding_factory_about_missing_view_3;
            TextView aboutDorviRel = ViewBindings.findChildViewById(rootView, id);
            if (aboutDorviRel == null) break missingId;
            id = R.id.view_binding_factory_about_missing_view_4;
            TextView aboutOpenActivity = ViewBindings.findChildViewById(rootView, id);
            if (aboutOpenActivity == null) break missingId;
            id = R.id.view_binding_factory_about_missing_view_5;
            TextView aboutPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (aboutPrivacy == null) break missingId;
            id = R.id.view_binding_factory_about_missing_view_6;
            View aboutDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (aboutDivider1 == null) break missingId;
            id = R.id.view_binding_factory_about_missing_view_7;
            TextView aboutStampsConditions = ViewBindings.findChildViewById(rootView, id);
            if (aboutStampsConditions == null) break missingId;
            id = R.id.view_binding_factory_about_missing_view_8;
            TextView aboutTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
            if (aboutTermsAndConditions == null) break missingId;
            id = R.id.view_binding_factory_about_missing_view_9;
            View aboutDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (aboutDivider2 == null) break missingId;
            id = R.id.view_binding_factory_about_missing_view_10;
            TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
            if (aboutVersion == null) break missingId;
            id = R.id.view_lambda_missing_view;
            AppieAppBar toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) break missingId;
            id = R.id.view_lambda_missing_view_2;
            // These two presence checks run after the toolbar. A layout that lacks both the
            // toolbar and the row container reports the toolbar's id.
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) break missingId;
            id = R.id.view_lambda_missing_view_3;
            if (ViewBindings.<NestedScrollView>findChildViewById(rootView, id) == null) break missingId;
            // Any root that is not a CoordinatorLayout throws ClassCastException here, after every
            // lookup has passed.
            return new AboutBinding((CoordinatorLayout) rootView, aboutBonusTerms, aboutCookies, aboutDorviRel, aboutOpenActivity, aboutPrivacy, aboutDivider1, aboutStampsConditions, aboutTermsAndConditions, aboutDivider2, aboutVersion, toolbarView);
        }
        // Example: if only view_binding_factory_about_missing_view_3 is absent, two lookups pass,
        // the third breaks with id set to it, and the message ends with its full
        // package:type/name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
