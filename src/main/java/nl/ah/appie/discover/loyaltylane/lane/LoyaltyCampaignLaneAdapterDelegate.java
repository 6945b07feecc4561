/*
 * Renders a loyalty campaign lane as one horizontally scrolling row inside the discover list, and
 * sends taps on its cards to a DiscoverItemClickListener. onCreateViewHolder inflates the lane
 * layout and reads the STAMPS_OVERVIEW flag. It also registers this delegate with ItemClickSupport
 * on the inner RecyclerView and sets up card spacing. LaneViewHolder then feeds each bound
 * LoyaltyCampaignLane's campaigns into the shared inner adapter. Card taps come back through
 * onItemClicked, which finds the tapped item in the inner RecyclerView's adapter and picks a
 * listener callback by campaign type. The holder can also save and restore the inner row's scroll
 * state through its layout manager.
 */
package nl.ah.appie.discover.loyaltylane.lane;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.albertheijn.R;

import d3.l.g;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import shared.base.core.analytics.AnalyticsTracker;
import shared.base.core.config.feature.FeatureFlag;
import shared.base.core.discover.DiscoverItemClickListener;
import shared.base.core.discover.databinding.DiscoverLaneBinding;
import shared.base.core.discover.lanes.loyalty.LoyaltyCampaignLane;
import shared.base.core.discover.lanes.loyalty.LoyaltyCampaignLaneAdapter;
import shared.base.core.discover.lanes.loyalty.ShowAllClickListener;
import shared.base.core.discover.model.campaign.LoyaltyCampaignModel;
import shared.base.core.discover.model.campaign.PartnerCampaignModel;
import shared.base.core.discover.model.campaign.PromotionCampaignModel;
import shared.base.core.discover.model.campaign.SavingStampCampaignModel;
import shared.base.core.discover.model.campaign.SeasonalCampaignModel;
import shared.base.core.util.SpannableUtils;
import shared.base.core.util.list.click.ItemClickSupport;
import shared.base.core.util.recycler.delegate.AdapterDelegate;
import shared.base.core.util.recycler.delegate.DelegateViewHolder;
import shared.base.core.util.recycler.delegate.FilterOptionAdapter;
import shared.base.core.util.recycler.delegate.SpacingItemDecoration;

import kotlin.NoWhenBranchMatchedException;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import z2.v.b.p;

public final class LoyaltyCampaignLaneAdapterDelegate extends AdapterDelegate implements ItemClickSupport.OnItemClickListener {
    /**
     * Only its isEnabled(FeatureFlag.STAMPS_OVERVIEW) result is used, read once for each created
     * holder, to decide whether the overview link is shown.
     */
    public final AnalyticsTracker featureFlagRepository;
    public final DiscoverItemClickListener clickListener;
    public final ItemClickSupport clickSupport;
    /**
     * One inner adapter instance is handed to every LaneViewHolder this delegate creates, so
     * holders share its list: each bind replaces that list with the bound lane's campaigns.
     */
    public final LoyaltyCampaignLaneAdapter innerAdapter;

    /**
     * Holds the lane row's binding plus the collaborators it needs at bind time. showOverviewLink
     * is fixed when the holder is created and does not change while RecyclerView reuses the
     * holder.
     */
    public static final class LaneViewHolder extends ViewHolder {
        public final boolean showOverviewLink;
        public final DiscoverItemClickListener itemClickListener;
        public final LoyaltyCampaignLaneAdapter innerAdapter;
        public final DiscoverLaneBinding binding;

        public LaneViewHolder(DiscoverLaneBinding binding, DiscoverItemClickListener itemClickListener, LoyaltyCampaignLaneAdapter innerAdapter, boolean showOverviewLink) {
            super(binding.root);
            ConstraintLayout root = binding.root;
            Intrinsics.checkNotNullExpressionValue((Object) root, "binding.root");
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
            Intrinsics.checkNotNullParameter(innerAdapter, "innerAdapter");
            this.binding = binding;
            this.itemClickListener = itemClickListener;
            this.innerAdapter = innerAdapter;
            this.showOverviewLink = showOverviewLink;
        }

        @Override
        public void y(Object obj) {
            // Casts the bound item to LoyaltyCampaignLane. The delegate is registered for that
            // class, and any other item type would fail this cast.
            LoyaltyCampaignLane lane = (LoyaltyCampaignLane) obj;
            Intrinsics.checkNotNullParameter(lane, "item");
            // The list is submitted before the swap so the inner RecyclerView receives an adapter
            // already holding this lane's campaigns. Passing false to swapAdapter keeps the
            // existing child views instead of removing and recycling them.
            this.innerAdapter.submitList(lane.campaigns);
            this.binding.laneRecyclerView.swapAdapter(this.innerAdapter, false);
            // The title is always the fixed stamp program string, and the subtitle is hidden (8 is
            // View.GONE), whatever the lane contains.
            this.binding.title.setText(R.string.discover_stamp_program_title);
            View view = this.binding.subtitle;
            Intrinsics.checkNotNullExpressionValue((Object) view, "binding.subtitle");
            view.setVisibility(8);
            // Both branches depend only on the flag captured at creation, so a given holder always
            // takes the same one. When the flag is on, the link gets the overview text and a
            // ShowAllClickListener wrapping this holder; when it is off, the link is set to GONE.
            if (this.showOverviewLink) {
                this.binding.showAllLink.setText(R.string.discover_stamp_program_overview_link);
                this.binding.showAllLink.setOnClickListener(new ShowAllClickListener(this));
            } else {
                View view2 = this.binding.showAllLink;
                Intrinsics.checkNotNullExpressionValue((Object) view2, "binding.showAllLink");
                view2.setVisibility(8);
            }
            A();
        }

        @Override
        public void B(Parcelable parcelable) {
            // Restores the inner row's scroll position from a Parcelable such as the one C
            // returns. It does nothing when the RecyclerView has no layout manager.
            Intrinsics.checkNotNullParameter(parcelable, "state");
            RecyclerView recyclerView = this.binding.laneRecyclerView;
            Intrinsics.checkNotNullExpressionValue((Object) recyclerView, "binding.laneRecyclerView");
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.onRestoreInstanceState(parcelable);
            }
        }

        @Override
        public Parcelable C() {
            // Returns the inner layout manager's saved state so the row's horizontal position can
            // be put back later through B. It returns null when no layout manager is attached.
            RecyclerView recyclerView = this.binding.laneRecyclerView;
            Intrinsics.checkNotNullExpressionValue((Object) recyclerView, "binding.laneRecyclerView");
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                return layoutManager.onSaveInstanceState();
            }
            return null;
        }
    }

    public LoyaltyCampaignLaneAdapterDelegate(DiscoverItemClickListener itemClickListener, ItemClickSupport itemClickSupport, LoyaltyCampaignLaneAdapter innerAdapter, AnalyticsTracker featureFlagRepository) {
        // Registers LoyaltyCampaignLane as the item class this delegate handles.
        super(Reflection.getOrCreateKotlinClass(LoyaltyCampaignLane.class));
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        Intrinsics.checkNotNullParameter(itemClickSupport, "itemClickSupport");
        Intrinsics.checkNotNullParameter(innerAdapter, "innerAdapter");
        Intrinsics.checkNotNullParameter(featureFlagRepository, "featureFlagRepository");
        this.innerAdapter = innerAdapter;
        this.featureFlagRepository = featureFlagRepository;
        this.clickListener = itemClickListener;
        this.clickSupport = itemClickSupport;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int i, View view) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(view, "v");
        // Both lookups fall back to null. An adapter that is not a FilterOptionAdapter gives a
        // null item, and an item that is not a LoyaltyCampaignModel gives a null model.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        FilterOptionAdapter filterOptionAdapter = (FilterOptionAdapter) (!(adapter instanceof FilterOptionAdapter) ? null : adapter);
        Object item = filterOptionAdapter != null ? g.o(filterOptionAdapter.items, i) : null;
        LoyaltyCampaignModel model = (LoyaltyCampaignModel) (item instanceof LoyaltyCampaignModel ? item : null);
        // A null model is passed as an IllegalStateException to h3.a.a.d.d rather than thrown, so
        // no listener is called and the click does not throw.
        if (model == null) {
            h3.a.a.d.d(new IllegalStateException("Unknown item clicked " + model));
        } else if (model instanceof SavingStampCampaignModel) {
            SavingStampCampaignModel savingStampCampaignModel = (SavingStampCampaignModel) model;
            DiscoverItemClickListener listener = this.clickListener;
            String id = savingStampCampaignModel.id;
            listener.onSavingStampCampaignClick(id);
        } else if (model instanceof PromotionCampaignModel) {
            this.clickListener.onPromotionCampaignClick();
        } else if (model instanceof SeasonalCampaignModel) {
            this.clickListener.onSeasonalCampaignClick();
        } else if (model instanceof PartnerCampaignModel) {
            this.clickListener.onPartnerCampaignClick();
        } else {
            // Any other LoyaltyCampaignModel subtype reaches this branch and throws, so a new
            // campaign type needs its own branch above.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        DiscoverLaneBinding binding = DiscoverLaneBinding.inflate(from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DiscoverLaneBinding.infl…(context), parent, false)");
        // The feature flag is read here, once for each holder, not on each bind, so a flag change
        // only affects holders created afterwards.
        LaneViewHolder laneViewHolder = new LaneViewHolder(binding, this.clickListener, this.innerAdapter, this.featureFlagRepository.isEnabled(FeatureFlag.STAMPS_OVERVIEW));
        RecyclerView laneRecyclerView = binding.laneRecyclerView;
        Intrinsics.checkNotNullExpressionValue(laneRecyclerView, "binding.laneRecyclerView");
        // Taps on the inner row's cards are routed to this delegate's onItemClicked.
        this.clickSupport.setOnItemClickListener(laneRecyclerView, this);
        RecyclerView recyclerView = binding.laneRecyclerView;
        recyclerView.setNestedScrollingEnabled(false);
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Each card gets right-hand spacing equal to discover_card_middle_spacing in pixels. For
        // example, a 12 px dimension yields Rect(0, 0, 12, 0).
        int spacing = SpannableUtils.getDimensionPixelSize(context, R.dimen.discover_card_middle_spacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(new Rect(0, 0, spacing, 0), true));
        // Tells RecyclerView that the row's own size does not change when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        new p().a(recyclerView);
        return laneViewHolder;
    }
}
