/*
 * Binds loyalty campaign cards in a recycler list. The delegate accepts CampaignModel items,
 * decides for list diffing whether an old and a new item are the same card, and gives every card
 * one span. The nested view holder fills the card only through abstract setters, so a subclass
 * decides which views show each value. While binding, it reads the member's subscription type from
 * the repository to pick opted-in or not-opted-in texts. Images are chosen for the measured size
 * of the view, so a card that is not laid out yet gets a layout listener that finishes the job
 * later.
 */
package nl.ah.appie.discover.loyaltylane;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.eldevex.albertheijn.R;

import app.shared.core.data.image.ImageSource;
import app.shared.core.discover.campaign.model.QuateVelCampaignModel;
import app.shared.core.discover.campaign.model.CampaignModel;
import app.shared.core.discover.campaign.model.ColoredPurchaseStampCampaignModel;
import app.shared.core.discover.campaign.model.FallbackPurchaseStampCampaignModel;
import app.shared.core.discover.campaign.model.PurchaseStampCampaignModel;
import app.shared.core.discover.campaign.model.SavingStampCampaignModel;
import app.shared.core.discover.campaign.model.ToGoStampCampaignModel;
import app.shared.core.discover.campaign.text.CampaignTexts;
import app.shared.core.discover.listener.QuateVelImageLayoutListener;
import app.shared.core.discover.listener.PurchaseStampImageLayoutListener;
import app.shared.core.discover.listener.SavingStampImageLayoutListener;
import app.shared.core.discover.listener.ToGoStampImageLayoutListener;
import app.shared.core.image.select.ImageSelector;
import app.shared.core.member.MemberRepository;
import app.shared.core.member.profile.MemberSubscriptionType;
import app.shared.core.member.profile.SavingsFeature;
import app.shared.core.member.profile.StampFeature;
import app.shared.core.view.drawable.RoundedColorDrawable;
import app.shared.core.view.outline.RoundedOutline;
import app.shared.core.view.recycler.adapter.AdapterDelegate;
import app.shared.core.view.recycler.adapter.holder.BaseViewHolder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public abstract class BaseLoyaltyCampaignAdapterDelegate extends AdapterDelegate {
    public final MemberRepository memberRepository;

    /**
     * Saving-stamp cards match only when their ids are equal. Colored and fallback purchase-stamp
     * cards all count as one card, so a purchase card that switches between those two kinds is an
     * update rather than a removal plus an insertion. To-go and QuateVel cards match by type
     * alone. For example, an old saving card with id 5 matches a new saving card with id 5, but
     * not a new to-go card.
     */
    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        boolean same;
        CampaignModel oldItem = (CampaignModel) obj;
        CampaignModel newItem = (CampaignModel) obj2;
        if (oldItem instanceof SavingStampCampaignModel) {
            if (newItem instanceof SavingStampCampaignModel) {
                same = ((SavingStampCampaignModel) newItem).id == ((SavingStampCampaignModel) oldItem).id;
            } else {
                same = false;
            }
        } else if ((oldItem instanceof FallbackPurchaseStampCampaignModel) || (oldItem instanceof ColoredPurchaseStampCampaignModel)) {
            same = newItem instanceof ColoredPurchaseStampCampaignModel || newItem instanceof FallbackPurchaseStampCampaignModel;
        } else if (oldItem instanceof ToGoStampCampaignModel) {
            same = newItem instanceof ToGoStampCampaignModel;
        } else if (oldItem instanceof QuateVelCampaignModel) {
            same = newItem instanceof QuateVelCampaignModel;
        } else {
            // Any other old item type throws, so every model this delegate receives must be one of
            // the types checked above.
            throw new NoWhenBranchMatchedException();
        }
        return same;
    }

    @Override
    public int getSpanCount(Resources resources, int i) {
        // The span count is always 1, whatever the resources or the position.
        return 1;
    }

    public BaseLoyaltyCampaignAdapterDelegate(MemberRepository memberRepository) {
        // Passes CampaignModel's Kotlin class to the base AdapterDelegate, and keeps the
        // repository for subclasses.
        super(Reflection.getOrCreateKotlinClass(CampaignModel.class));
        this.memberRepository = memberRepository;
    }

    /**
     * Subclasses supply the views through the abstract setters, and bind calls them in a fixed
     * order for each campaign type. The repository is read on every bind, so the texts follow the
     * member's current subscription type.
     */
    public static abstract class CampaignViewHolder extends BaseViewHolder {
        public final MemberRepository repository;

        public abstract void setBackground(Drawable drawable);

        public abstract void setBadgeText(String str);

        public abstract void setCardColor(int color);

        public abstract void setDescription(String str);

        public abstract void setFallbackImage(int drawableRes);

        public abstract void setImageUrl(String str);

        public abstract void setSubtitle(String str);

        public abstract void setSubtitleVisible(boolean visible);

        public abstract void setTitle(String str);

        public CampaignViewHolder(View view, MemberRepository memberRepository) {
            super(view);
            this.repository = memberRepository;
        }

        /**
         * Returns the resources of itemView, which bind uses for strings, colours and the
         * corner-radius dimension.
         */
        public final Resources getResources() {
            View view = this.itemView;
            Resources resources = view.getResources();
            return resources;
        }

        @Override
        public void bind(Object obj) {
            boolean optedIn;
            CampaignModel item = (CampaignModel) obj;
            if (item instanceof SavingStampCampaignModel) {
                SavingStampCampaignModel savingStampCampaignModel = (SavingStampCampaignModel) item;
                MemberSubscriptionType subscriptionType = this.repository.subscriptionType;
                // A member counts as opted in only if the subscription is not restricted and has
                // the DIGITAL_SAVINGS feature.
                boolean optedInToSavings = !subscriptionType.isRestricted && subscriptionType.hasSavingsFeature(SavingsFeature.DIGITAL_SAVINGS);
                setTitle(savingStampCampaignModel.details.title);
                Resources resources = getResources();
                String subtitle;
                // A member who is not opted in sees the start-saving notice, except when the
                // campaign is FINISHED; then the subtitle is null.
                if (!optedInToSavings) {
                    if (savingStampCampaignModel.status.state != SavingStampCampaignModel.State.FINISHED) {
                        subtitle = resources.getString(R.string.discover_stamp_saving_campaign_start_saving_notice);
                    } else {
                        subtitle = null;
                    }
                } else {
                    // For an opted-in member the state's ordinal decides: 0 gives no subtitle, 1
                    // or 2 gives the formatted saving state, and anything else throws. Reordering
                    // the State enum would therefore change which subtitle is shown.
                    int ordinal = savingStampCampaignModel.status.state.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1 && ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        subtitle = CampaignTexts.formatSavingState(savingStampCampaignModel, resources);
                    } else {
                        subtitle = null;
                    }
                }
                setSubtitle(subtitle);
                setDescription(savingStampCampaignModel.details.description);
                String description = savingStampCampaignModel.details.description;
                // Subtitle visibility follows the description rather than the subtitle: a null or
                // blank description, such as "  ", hides it.
                setSubtitleVisible(!(description == null || StringsKt.isBlank(description)));
                setBadgeText(getSavingStampSubTitle(savingStampCampaignModel));
                // The background and the card colour both come from the model's colour, with the
                // shared card corner radius.
                setBackground(new RoundedColorDrawable(savingStampCampaignModel.color, getResources().getDimensionPixelSize(R.dimen.card_corner_radius)));
                setCardColor(savingStampCampaignModel.color);
                View view = this.itemView;
                // The image is picked for the measured size, so wait for a layout pass first
                if (!view.isLaidOut() || view.isLayoutRequested()) {
                    // Before the first layout, or while a layout is pending, the measured size is
                    // stale or zero. The listener gets the holder and the model so it can pick the
                    // image once the size is known.
                    view.addOnLayoutChangeListener(new SavingStampImageLayoutListener(this, savingStampCampaignModel));
                } else {
                    ImageSource imageUrl = ImageSelector.selectImage(savingStampCampaignModel.images, view.getMeasuredWidth(), view.getMeasuredHeight());
                    // selectImage may return null, and then setImageUrl receives null.
                    setImageUrl(imageUrl != null ? imageUrl.url : null);
                }
                View cardView = this.itemView;
                // Clips the card to the same corner radius as the background drawable.
                RoundedOutline.apply(cardView, getResources().getDimensionPixelSize(R.dimen.card_corner_radius));
            } else if (item instanceof PurchaseStampCampaignModel) {
                PurchaseStampCampaignModel purchaseStampCampaignModel = (PurchaseStampCampaignModel) item;
                String string = getResources().getString(R.string.discover_stamp_purchase_campaign_title);
                setTitle(string);
                MemberSubscriptionType subscriptionType = this.repository.subscriptionType;
                // Purchase stamps use their own opt-in check: the subscription must not be
                // restricted and must have the PURCHASE_STAMPS feature.
                if (!subscriptionType.isRestricted && subscriptionType.hasStampFeature(StampFeature.PURCHASE_STAMPS)) {
                    optedIn = true;
                } else {
                    optedIn = false;
                }
                // The notice appears only for members who are not opted in. The description is
                // always cleared and the subtitle hidden.
                setSubtitle(!optedIn ? getResources().getString(R.string.discover_stamp_purchase_campaign_start_saving_notice) : null);
                setDescription(null);
                setSubtitleVisible(false);
                // A colored campaign uses its own colour and images. A fallback campaign uses the
                // brand colour and a bundled drawable. Any other purchase-stamp subtype throws.
                boolean colored = purchaseStampCampaignModel instanceof ColoredPurchaseStampCampaignModel;
                int color;
                if (colored) {
                    color = ((ColoredPurchaseStampCampaignModel) purchaseStampCampaignModel).color;
                } else {
                    if (!(purchaseStampCampaignModel instanceof FallbackPurchaseStampCampaignModel)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Resources resources = getResources();
                    View view = this.itemView;
                    Context context = view.getContext();
                    // The colour is resolved against the theme of the item view's context.
                    color = ResourcesCompat.getColor(resources, R.color.blueberry_brand_ah_blue_primary, context.getTheme());
                }
                setBackground(new RoundedColorDrawable(color, getResources().getDimensionPixelSize(R.dimen.card_corner_radius)));
                setCardColor(color);
                if (colored) {
                    View view = this.itemView;
                    if (!view.isLaidOut() || view.isLayoutRequested()) {
                        view.addOnLayoutChangeListener(new PurchaseStampImageLayoutListener(this, purchaseStampCampaignModel));
                    } else {
                        ImageSource imageUrl = ImageSelector.selectImage(((ColoredPurchaseStampCampaignModel) purchaseStampCampaignModel).images, view.getMeasuredWidth(), view.getMeasuredHeight());
                        setImageUrl(imageUrl != null ? imageUrl.url : null);
                    }
                } else {
                    // A fallback campaign has no image list, so the local drawable is set at once
                    // and there is no wait for layout.
                    setFallbackImage(R.drawable.discover_stamp_purchase_fallback_image);
                }
                View cardView = this.itemView;
                RoundedOutline.apply(cardView, getResources().getDimensionPixelSize(R.dimen.card_corner_radius));
            } else if (item instanceof ToGoStampCampaignModel) {
                ToGoStampCampaignModel toGoStampCampaignModel = (ToGoStampCampaignModel) item;
                // The title is fixed. The subtitle string depends on the same DIGITAL_SAVINGS
                // opt-in check as the saving-stamp branch.
                String title = getResources().getString(R.string.discover_to_go_stamp_saving_campaign_lable);
                setTitle(title);
                MemberSubscriptionType subscriptionType = this.repository.subscriptionType;
                boolean optedInToSavings = !subscriptionType.isRestricted && subscriptionType.hasSavingsFeature(SavingsFeature.DIGITAL_SAVINGS);
                Resources resources = getResources();
                String subtitle = resources.getString(optedInToSavings ? R.string.discover_to_go_stamp_saving_campaign_subtitle_opted_in_user : R.string.discover_to_go_stamp_saving_campaign_subtitle_not_opted_in_user);
                setSubtitle(subtitle);
                setDescription(null);
                setSubtitleVisible(false);
                setBackground(new RoundedColorDrawable(toGoStampCampaignModel.color, getResources().getDimensionPixelSize(R.dimen.card_corner_radius)));
                setCardColor(toGoStampCampaignModel.color);
                View view = this.itemView;
                if (!view.isLaidOut() || view.isLayoutRequested()) {
                    view.addOnLayoutChangeListener(new ToGoStampImageLayoutListener(this, toGoStampCampaignModel));
                } else {
                    ImageSource imageUrl = ImageSelector.selectImage(toGoStampCampaignModel.images, view.getMeasuredWidth(), view.getMeasuredHeight());
                    setImageUrl(imageUrl != null ? imageUrl.url : null);
                }
                View cardView = this.itemView;
                RoundedOutline.apply(cardView, getResources().getDimensionPixelSize(R.dimen.card_corner_radius));
            } else if (item instanceof QuateVelCampaignModel) {
                QuateVelCampaignModel quateVelCampaignModel = (QuateVelCampaignModel) item;
                // QuateVel cards show a fixed title and subtitle and skip any opt-in check. The
                // image is handled as in the other branches.
                String title = getResources().getString(R.string.discover_bonus_box_campaign_lable);
                setTitle(title);
                setSubtitle(getResources().getString(R.string.discover_bonus_box_campaign_subtitle));
                setDescription(null);
                setSubtitleVisible(false);
                setBackground(new RoundedColorDrawable(quateVelCampaignModel.color, getResources().getDimensionPixelSize(R.dimen.card_corner_radius)));
                setCardColor(quateVelCampaignModel.color);
                View view = this.itemView;
                if (!view.isLaidOut() || view.isLayoutRequested()) {
                    view.addOnLayoutChangeListener(new QuateVelImageLayoutListener(this, quateVelCampaignModel));
                } else {
                    ImageSource imageUrl = ImageSelector.selectImage(quateVelCampaignModel.images, view.getMeasuredWidth(), view.getMeasuredHeight());
                    setImageUrl(imageUrl != null ? imageUrl.url : null);
                }
                View cardView = this.itemView;
                RoundedOutline.apply(cardView, getResources().getDimensionPixelSize(R.dimen.card_corner_radius));
            } else {
                // Unknown campaign types throw instead of leaving the card half bound.
                throw new NoWhenBranchMatchedException();
            }
        }

        /**
         * Badge text is the saving progress from CampaignTexts.formatSavingProgress. The method is
         * public and not final, so a subclass can override it.
         */
        public String getSavingStampSubTitle(SavingStampCampaignModel savingStampCampaignModel) {
            return CampaignTexts.formatSavingProgress(savingStampCampaignModel, getResources(), false);
        }
    }
}
