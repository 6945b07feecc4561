/*
 * Keeps the settings screen's views in final fields, so callers reach them directly instead of by
 * id. It offers no bind or inflate, so the code that creates it finds each of the ten views itself
 * and passes them to the constructor. getRoot then returns the CoordinatorLayout passed first.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import nl.ah.appie.util.widget.AppieAppBar;

/**
 * View binding for layout/settings.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class SettingsBinding implements ViewBinding {

    /**
     * The same CoordinatorLayout the constructor received. getRoot returns it as the screen's
     * view.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppieAppBar appBarLayout;

    /**
     * Each button field is typed TextView, so callers can set its text as well as its click
     * listener.
     */
    @NonNull
    public final TextView settingsCustomerServiceButton;

    @NonNull
    public final TextView settingsFeedbackButton;

    @NonNull
    public final TextView settingsLanguageButton;

    @NonNull
    public final TextView settingsLanguageOptionsButton;

    @NonNull
    public final TextView settingsLanguageOptionsTextView;

    @NonNull
    public final TextView settingsLanguageTextView;

    @NonNull
    public final TextView settingsLinkTextView;

    @NonNull
    public final TextView settingsLogoutButton;

    public SettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppieAppBar appBarLayout, @NonNull TextView settingsCustomerServiceButton, @NonNull TextView settingsFeedbackButton, @NonNull TextView settingsLanguageButton, @NonNull TextView settingsLanguageOptionsButton, @NonNull TextView settingsLanguageOptionsTextView, @NonNull TextView settingsLanguageTextView, @NonNull TextView settingsLinkTextView, @NonNull TextView settingsLogoutButton) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.settingsCustomerServiceButton = settingsCustomerServiceButton;
        this.settingsFeedbackButton = settingsFeedbackButton;
        this.settingsLanguageButton = settingsLanguageButton;
        this.settingsLanguageOptionsButton = settingsLanguageOptionsButton;
        this.settingsLanguageOptionsTextView = settingsLanguageOptionsTextView;
        this.settingsLanguageTextView = settingsLanguageTextView;
        this.settingsLinkTextView = settingsLinkTextView;
        this.settingsLogoutButton = settingsLogoutButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
