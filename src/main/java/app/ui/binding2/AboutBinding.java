package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import nl.ah.appie.util.widget.AppieAppBar;

/**
 * View binding for layout/about.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class AboutBinding implements ViewBinding {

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
}
