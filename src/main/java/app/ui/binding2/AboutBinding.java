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
    public final TextView aboutTitle;

    @NonNull
    public final TextView aboutVersion;

    @NonNull
    public final TextView aboutTerms;

    @NonNull
    public final TextView aboutPrivacy;

    @NonNull
    public final TextView aboutCookies;

    @NonNull
    public final View aboutDivider1;

    @NonNull
    public final TextView aboutLicenses;

    @NonNull
    public final TextView aboutDisclaimer;

    @NonNull
    public final View aboutDivider2;

    @NonNull
    public final TextView aboutCopyright;

    @NonNull
    public final AppieAppBar appBar;

    public AboutBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView aboutTitle, @NonNull TextView aboutVersion, @NonNull TextView aboutTerms, @NonNull TextView aboutPrivacy, @NonNull TextView aboutCookies, @NonNull View aboutDivider1, @NonNull TextView aboutLicenses, @NonNull TextView aboutDisclaimer, @NonNull View aboutDivider2, @NonNull TextView aboutCopyright, @NonNull AppieAppBar appBar) {
        this.rootView = rootView;
        this.aboutTitle = aboutTitle;
        this.aboutVersion = aboutVersion;
        this.aboutTerms = aboutTerms;
        this.aboutPrivacy = aboutPrivacy;
        this.aboutCookies = aboutCookies;
        this.aboutDivider1 = aboutDivider1;
        this.aboutLicenses = aboutLicenses;
        this.aboutDisclaimer = aboutDisclaimer;
        this.aboutDivider2 = aboutDivider2;
        this.aboutCopyright = aboutCopyright;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
