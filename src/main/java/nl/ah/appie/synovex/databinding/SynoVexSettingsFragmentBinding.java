/*
 * Binds the SynoVex settings fragment layout, whose root is a CoordinatorLayout holding seventeen
 * looked-up views: the toolbar, texts, two containers, the premium banner and its section,
 * changeOrCancel and a progress indicator. inflate builds the tree and passes its root to bind.
 * bind looks up every view in declaration order and builds the binding only when all seventeen are
 * found; otherwise it throws, naming the first missing id. Callers read the views through the
 * public final fields.
 */
package nl.ah.appie.synovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import nl.ah.appie.feature.component.premium.promotion.presentation.banner.PremiumBannerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import nl.ah.appie.util.widget.AppieAppBar;

/**
 * View binding for layout/syno_vex_settings_fragment.xml, with a CoordinatorLayout root: the views its callers read, found by id.
 */
public final class SynoVexSettingsFragmentBinding implements ViewBinding {

    /**
     * The root passed to bind, cast to CoordinatorLayout; getRoot returns this same object.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * AppieAppBar is the app's own class, so the layout must use it under the toolbar id.
     */
    @NonNull
    public final AppieAppBar toolbar;

    @NonNull
    public final TextView trailTitle;

    @NonNull
    public final TextView trailExpiryTitle;

    @NonNull
    public final TextView bundleTitle;

    @NonNull
    public final TextView priceText;

    /**
     * Looked up separately from durationText, so the layout must carry both ids.
     */
    @NonNull
    public final LinearLayout durationContainer;

    @NonNull
    public final TextView durationText;

    /**
     * Like durationContainer, required alongside renewalText; the binding fails if either is
     * absent.
     */
    @NonNull
    public final LinearLayout renewalContainer;

    @NonNull
    public final TextView renewalText;

    @NonNull
    public final TextView slotDetails;

    @NonNull
    public final TextView deliveryDescriptionTitle;

    @NonNull
    public final TextView deliveryDescription;

    @NonNull
    public final TextView premiumDiscountTip;

    /**
     * Required alongside premiumBanner; each has its own lookup and its own missing-view error.
     */
    @NonNull
    public final LinearLayout premiumBannerSection;

    @NonNull
    public final PremiumBannerView premiumBanner;

    /**
     * Typed as plain View, so any view class under change_or_cancel is accepted.
     */
    @NonNull
    public final View changeOrCancel;

    /**
     * ProgressIndicatorView is the app's own class, so the layout must use it under
     * progress_indicator.
     */
    @NonNull
    public final ProgressIndicatorView progressIndicator;

    /**
     * Takes all seventeen views in the order bind finds them; it checks none of them, so only bind
     * guarantees they are non-null.
     */
    public SynoVexSettingsFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppieAppBar toolbar, @NonNull TextView trailTitle, @NonNull TextView trailExpiryTitle, @NonNull TextView bundleTitle, @NonNull TextView priceText, @NonNull LinearLayout durationContainer, @NonNull TextView durationText, @NonNull LinearLayout renewalContainer, @NonNull TextView renewalText, @NonNull TextView slotDetails, @NonNull TextView deliveryDescriptionTitle, @NonNull TextView deliveryDescription, @NonNull TextView premiumDiscountTip, @NonNull LinearLayout premiumBannerSection, @NonNull PremiumBannerView premiumBanner, @NonNull View changeOrCancel, @NonNull ProgressIndicatorView progressIndicator) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.trailTitle = trailTitle;
        this.trailExpiryTitle = trailExpiryTitle;
        this.bundleTitle = bundleTitle;
        this.priceText = priceText;
        this.durationContainer = durationContainer;
        this.durationText = durationText;
        this.renewalContainer = renewalContainer;
        this.renewalText = renewalText;
        this.slotDetails = slotDetails;
        this.deliveryDescriptionTitle = deliveryDescriptionTitle;
        this.deliveryDescription = deliveryDescription;
        this.premiumDiscountTip = premiumDiscountTip;
        this.premiumBannerSection = premiumBannerSection;
        this.premiumBanner = premiumBanner;
        this.changeOrCancel = changeOrCancel;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Overrides ViewBinding.getRoot with the narrower CoordinatorLayout type, so callers need
        // no cast.
        return this.rootView;
    }

    @NonNull
    public static SynoVexSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the root's XML layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SynoVexSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; a true attachToParent requires a non-null
        // parent for the addView below.
        View root = inflater.inflate(R.layout.syno_vex_settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SynoVexSettingsFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            // The first lookup; findChildViewById searches only below the root, so a root that is
            // not a ViewGroup fails here and the error names toolbar.
            id = R.id.toolbar;
            AppieAppBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The trail ids are used as they stand; the field names follow the id names.
            id = R.id.trail_title;
            TextView trailTitle = ViewBindings.findChildViewById(rootView, id);
            if (trailTitle == null) {
                break missingId;
            }
            id = R.id.trail_expiry_title;
            TextView trailExpiryTitle = ViewBindings.findChildViewById(rootView, id);
            if (trailExpiryTitle == null) {
                break missingId;
            }
            id = R.id.bundle_title;
            TextView bundleTitle = ViewBindings.findChildViewById(rootView, id);
            if (bundleTitle == null) {
                break missingId;
            }
            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            // A view of a class other than LinearLayout under duration_container fails this typed
            // assignment with ClassCastException rather than the missing-view error.
            id = R.id.duration_container;
            LinearLayout durationContainer = ViewBindings.findChildViewById(rootView, id);
            if (durationContainer == null) {
                break missingId;
            }
            id = R.id.duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.renewal_container;
            LinearLayout renewalContainer = ViewBindings.findChildViewById(rootView, id);
            if (renewalContainer == null) {
                break missingId;
            }
            id = R.id.renewal_text;
            TextView renewalText = ViewBindings.findChildViewById(rootView, id);
            if (renewalText == null) {
                break missingId;
            }
            // The order decides which id the error names: with slot_details and progress_indicator
            // both absent, it reports slot_details.
            id = R.id.slot_details;
            TextView slotDetails = ViewBindings.findChildViewById(rootView, id);
            if (slotDetails == null) {
                break missingId;
            }
            id = R.id.delivery_description_title;
            TextView deliveryDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (deliveryDescriptionTitle == null) {
                break missingId;
            }
            id = R.id.delivery_description;
            TextView deliveryDescription = ViewBindings.findChildViewById(rootView, id);
            if (deliveryDescription == null) {
                break missingId;
            }
            id = R.id.premium_discount_tip;
            TextView premiumDiscountTip = ViewBindings.findChildViewById(rootView, id);
            if (premiumDiscountTip == null) {
                break missingId;
            }
            id = R.id.premium_banner_section;
            LinearLayout premiumBannerSection = ViewBindings.findChildViewById(rootView, id);
            if (premiumBannerSection == null) {
                break missingId;
            }
            id = R.id.premium_banner;
            // The layout must use PremiumBannerView under premium_banner, or the assignment throws
            // ClassCastException.
            PremiumBannerView premiumBanner = ViewBindings.findChildViewById(rootView, id);
            if (premiumBanner == null) {
                break missingId;
            }
            id = R.id.change_or_cancel;
            // Accepts any view found under this id, since the type is plain View.
            View changeOrCancel = ViewBindings.findChildViewById(rootView, id);
            if (changeOrCancel == null) {
                break missingId;
            }
            id = R.id.progress_indicator;
            ProgressIndicatorView progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            // The cast runs only after all seventeen lookups succeed, so a root of any class other
            // than CoordinatorLayout throws ClassCastException here.
            return new SynoVexSettingsFragmentBinding((CoordinatorLayout) rootView, toolbar, trailTitle, trailExpiryTitle, bundleTitle, priceText, durationContainer, durationText, renewalContainer, renewalText, slotDetails, deliveryDescriptionTitle, deliveryDescription, premiumDiscountTip, premiumBannerSection, premiumBanner, changeOrCancel, progressIndicator);
        }
        // getResourceName gives the package, type and entry name of the id, and itself throws
        // Resources.NotFoundException for an id it cannot name.
        String resourceName = rootView.getResources().getResourceName(id);
        // Callers see a missing view as a NullPointerException whose message names the id in full.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
