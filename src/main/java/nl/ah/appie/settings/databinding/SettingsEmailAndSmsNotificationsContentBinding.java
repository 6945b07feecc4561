/*
 * Binds the email and SMS notifications settings layout: six SwitchSettingView toggles under a
 * LinearLayout root. inflate builds the tree and hands its root to bind. bind looks the toggles up
 * in declaration order and either returns a binding holding all six or throws, naming the first
 * missing id, so a partly filled binding never exists.
 */
package nl.ah.appie.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.settings.view.SwitchSettingView;

/**
 * View binding for layout/settings_email_and_sms_notifications_content.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class SettingsEmailAndSmsNotificationsContentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Non-null once a binding exists, like the other five toggles, because bind builds the binding
     * only when every lookup succeeds.
     */
    @NonNull
    public final SwitchSettingView personalOffersToggle;

    @NonNull
    public final SwitchSettingView elveLorToggle;

    @NonNull
    public final SwitchSettingView ticketDealsToggle;

    @NonNull
    public final SwitchSettingView physicalPackslipToggle;

    @NonNull
    public final SwitchSettingView newProductsAndServicesToggle;

    @NonNull
    public final SwitchSettingView newsletterToggle;

    /**
     * Stores the views as given and checks none of them; bind is the checked way in.
     */
    public SettingsEmailAndSmsNotificationsContentBinding(@NonNull LinearLayout rootView, @NonNull SwitchSettingView personalOffersToggle, @NonNull SwitchSettingView elveLorToggle, @NonNull SwitchSettingView ticketDealsToggle, @NonNull SwitchSettingView physicalPackslipToggle, @NonNull SwitchSettingView newProductsAndServicesToggle, @NonNull SwitchSettingView newsletterToggle) {
        this.rootView = rootView;
        this.personalOffersToggle = personalOffersToggle;
        this.elveLorToggle = elveLorToggle;
        this.ticketDealsToggle = ticketDealsToggle;
        this.physicalPackslipToggle = physicalPackslipToggle;
        this.newProductsAndServicesToggle = newProductsAndServicesToggle;
        this.newsletterToggle = newsletterToggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SettingsEmailAndSmsNotificationsContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root's XML layout parameters
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsEmailAndSmsNotificationsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false; the parent only supplies layout parameters, and a true
        // attachToParent requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.settings_email_and_sms_notifications_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsEmailAndSmsNotificationsContentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            // The order of these lookups decides which id the error names when several are absent:
            // a layout missing both ticket_deals_toggle and newsletter_toggle reports
            // ticket_deals_toggle.
            id = R.id.personal_offers_toggle;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself; a root that is not a ViewGroup makes this first lookup fail.
            SwitchSettingView personalOffersToggle = ViewBindings.findChildViewById(rootView, id);
            if (personalOffersToggle == null) {
                break missingId;
            }
            id = R.id.elve_lor_toggle;
            // A view of another class under elve_lor_toggle fails this typed assignment with
            // ClassCastException rather than the missing-view error.
            SwitchSettingView elveLorToggle = ViewBindings.findChildViewById(rootView, id);
            if (elveLorToggle == null) {
                break missingId;
            }
            id = R.id.ticket_deals_toggle;
            SwitchSettingView ticketDealsToggle = ViewBindings.findChildViewById(rootView, id);
            if (ticketDealsToggle == null) {
                break missingId;
            }
            id = R.id.physical_packslip_toggle;
            SwitchSettingView physicalPackslipToggle = ViewBindings.findChildViewById(rootView, id);
            if (physicalPackslipToggle == null) {
                break missingId;
            }
            id = R.id.new_products_and_services_toggle;
            SwitchSettingView newProductsAndServicesToggle = ViewBindings.findChildViewById(rootView, id);
            if (newProductsAndServicesToggle == null) {
                break missingId;
            }
            id = R.id.newsletter_toggle;
            SwitchSettingView newsletterToggle = ViewBindings.findChildViewById(rootView, id);
            if (newsletterToggle == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast, which is checked only after all six
            // toggles were found.
            return new SettingsEmailAndSmsNotificationsContentBinding((LinearLayout) rootView, personalOffersToggle, elveLorToggle, ticketDealsToggle, physicalPackslipToggle, newProductsAndServicesToggle, newsletterToggle);
        }
        // getResourceName gives the package, type and entry name of the id, and itself throws
        // Resources.NotFoundException for an id it cannot name.
        String resourceName = rootView.getResources().getResourceName(id);
        // Callers see a missing toggle as a NullPointerException, whose message names the layout
        // id in full.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
