/*
 * Keeps the profile settings screen's views in final fields, so callers read them without looking
 * up ids. There is no bind or inflate here. Whoever creates it must find each view and hand it to
 * the constructor, and getRoot returns the CoordinatorLayout given there.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import nl.ah.appie.util.widget.AppieAppBar;

/**
 * View binding for layout/profile_settings.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class ProfileSettingsBinding implements ViewBinding {

    /**
     * The container the other six views sit in. getRoot hands it out as the screen's view.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppieAppBar appBar;

    @NonNull
    public final TextView profileButtonChangeLoginData;

    @NonNull
    public final TextView profileButtonChangeAccountData;

    @NonNull
    public final TextView profileButtonRemoveAccount;

    @NonNull
    public final TextView profileInfo;

    @NonNull
    public final ProgressIndicatorView progressIndicator;

    public ProfileSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppieAppBar appBar, @NonNull TextView profileButtonChangeLoginData, @NonNull TextView profileButtonChangeAccountData, @NonNull TextView profileButtonRemoveAccount, @NonNull TextView profileInfo, @NonNull ProgressIndicatorView progressIndicator) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.profileButtonChangeLoginData = profileButtonChangeLoginData;
        this.profileButtonChangeAccountData = profileButtonChangeAccountData;
        this.profileButtonRemoveAccount = profileButtonRemoveAccount;
        this.profileInfo = profileInfo;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
