/*
 * Ties the loyalty campaign overview section item layout to typed fields: inflate builds the
 * layout and hands its root to bind, which looks up the section title TextView by id. If that view
 * is missing, bind throws with its resource name, so each binding holds the FrameLayout root and
 * the title.
 */
package nl.ah.appie.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/loyalty_campaign_overview_section_item.xml, with a FrameLayout root: the views its callers read, found by id.
 */
public final class LoyaltyCampaignOverviewSectionItemBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView loyaltyCampaignSectionTitle;

    public LoyaltyCampaignOverviewSectionItemBinding(@NonNull FrameLayout rootView, @NonNull TextView loyaltyCampaignSectionTitle) {
        this.rootView = rootView;
        this.loyaltyCampaignSectionTitle = loyaltyCampaignSectionTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoyaltyCampaignOverviewSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root is returned detached and without a parent's
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoyaltyCampaignOverviewSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach. The root is added below only when attachToParent is true,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.loyalty_campaign_overview_section_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoyaltyCampaignOverviewSectionItemBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            id = R.id.loyalty_campaign_section_title;
            TextView loyaltyCampaignSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyCampaignSectionTitle == null) {
                break missingId;
            }
            // This cast requires the layout's root to be a FrameLayout.
            return new LoyaltyCampaignOverviewSectionItemBinding((FrameLayout) rootView, loyaltyCampaignSectionTitle);
        }
        // Reached only when the title lookup broke out, with id still set to the title's id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
