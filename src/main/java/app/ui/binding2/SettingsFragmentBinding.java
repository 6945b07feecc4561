/*
 * Holds the settings fragment's views so the fragment can reach each one directly. inflate builds
 * the settings_fragment layout and optionally attaches it, then always passes the root to bind.
 * bind looks up nine ids in a fixed order and throws a NullPointerException naming the first
 * absent one. Only after all lookups succeed does it call the constructor; getRoot later returns
 * the root it was given.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.widget.AppieAppBar;

/**
 * View binding for layout/settings_fragment.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 * The toolbar is the app bar in the build that has the members the screen uses (toolbar, setTitle); the
 * backplate title bar (nl.ah.appie.composed.backplate.TitleWithBackplate) is out.
 */
public final class SettingsFragmentBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppieAppBar settingsToolbar;

    /**
     * Most entries are plain View, so bind requires no widget class for them. Only the toolbar and
     * the region button must be AppieAppBar and TextView.
     */
    @NonNull
    public final View settingsManageProfileButton;

    @NonNull
    public final View settingsCookiesButton;

    @NonNull
    public final View settingsNotificationsButton;

    @NonNull
    public final TextView settingsRegionButton;

    @NonNull
    public final View settingsLogoutButton;

    @NonNull
    public final View settingsTestPanelButton;

    @NonNull
    public final View settingsAboutButton;

    @NonNull
    public final View settingsConnectedCards;

    /**
     * Stores what it is given without checks, so callers other than bind must pass views that
     * exist.
     */
    public SettingsFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppieAppBar settingsToolbar, @NonNull View settingsManageProfileButton, @NonNull View settingsCookiesButton, @NonNull View settingsNotificationsButton, @NonNull TextView settingsRegionButton, @NonNull View settingsLogoutButton, @NonNull View settingsTestPanelButton, @NonNull View settingsAboutButton, @NonNull View settingsConnectedCards) {
        this.rootView = rootView;
        this.settingsToolbar = settingsToolbar;
        this.settingsManageProfileButton = settingsManageProfileButton;
        this.settingsCookiesButton = settingsCookiesButton;
        this.settingsNotificationsButton = settingsNotificationsButton;
        this.settingsRegionButton = settingsRegionButton;
        this.settingsLogoutButton = settingsLogoutButton;
        this.settingsTestPanelButton = settingsTestPanelButton;
        this.settingsAboutButton = settingsAboutButton;
        this.settingsConnectedCards = settingsConnectedCards;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML are not applied and
     * the view comes back detached.
     */
    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent but false lets the inflater build the root's layout params for that parent
        // without attaching it; addView below does the attaching. With attachToParent true and a
        // null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a failed lookup throws while the root is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static SettingsFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // The first absent id leaves this block with id still holding it. All nine lookups, in
        // field order, must succeed before the constructor runs.
        missingId: {
            id = R.id.settings_toolbar;
            // findChildViewById searches only below rootView. A root that is not a ViewGroup fails
            // here, and a view of the wrong class throws ClassCastException.
            AppieAppBar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (settingsToolbar == null) {
                break missingId;
            }
            id = R.id.settings_manage_profile_button;
            View settingsManageProfileButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsManageProfileButton == null) {
                break missingId;
            }
            id = R.id.settings_cookies_button;
            View settingsCookiesButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsCookiesButton == null) {
                break missingId;
            }
            id = R.id.settings_notifications_button;
            View settingsNotificationsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsNotificationsButton == null) {
                break missingId;
            }
            id = R.id.settings_region_button;
            TextView settingsRegionButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsRegionButton == null) {
                break missingId;
            }
            id = R.id.settings_logout_button;
            View settingsLogoutButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsLogoutButton == null) {
                break missingId;
            }
            id = R.id.settings_test_panel_button;
            View settingsTestPanelButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsTestPanelButton == null) {
                break missingId;
            }
            id = R.id.settings_about_button;
            View settingsAboutButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsAboutButton == null) {
                break missingId;
            }
            id = R.id.settings_connected_cards;
            View settingsConnectedCards = ViewBindings.findChildViewById(rootView, id);
            if (settingsConnectedCards == null) {
                break missingId;
            }
            // A root that is not a CoordinatorLayout throws ClassCastException here, after every
            // lookup has passed.
            return new SettingsFragmentBinding((CoordinatorLayout) rootView, settingsToolbar, settingsManageProfileButton, settingsCookiesButton, settingsNotificationsButton, settingsRegionButton, settingsLogoutButton, settingsTestPanelButton, settingsAboutButton, settingsConnectedCards);
        }
        // Example: if settings_region_button is absent, four lookups pass, the fifth breaks, and
        // the message ends with that id's package:type/name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
