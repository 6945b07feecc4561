/*
 * Builds the rows of the loyalty campaign overview list, filling them through the same setter
 * contract as the lane cards by overriding the holder methods of
 * BaseLoyaltyCampaignAdapterDelegate. onCreateViewHolder inflates the overview item layout and
 * checks that each required child exists, guidelines included. It wraps them in a
 * LoyaltyCampaignOverviewItemBinding and puts a ripple on the root. OverviewViewHolder writes
 * texts into the row's views, loads images through Glide without a transition, leaves card colors
 * unused and formats saving stamp subtitles with SavingStampFormatter. MemberRepository is only
 * passed on to the base class and to the holder.
 */
package nl.ah.appie.discover.loyaltylane.overview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;

import shared.base.core.discover.databinding.LoyaltyCampaignOverviewItemBinding;
import shared.base.core.discover.model.campaign.SavingStampCampaignModel;
import shared.base.core.discover.model.text.SavingStampFormatter;
import shared.base.core.member.MemberRepository;
import shared.base.core.util.recycler.delegate.DelegateViewHolder;
import shared.base.core.util.ripple.RippleUtils;

import h1.g.a.f_2;

import nl.ah.appie.discover.loyaltylane.BaseLoyaltyCampaignAdapterDelegate;
import nl.ah.appie.util.view.ShieldTextView;

public final class LoyaltyCampaignModelAdapterDelegate extends BaseLoyaltyCampaignAdapterDelegate {

    /**
     * Each base setter maps to one view of the overview binding. Unlike the lane card, this row
     * has no bottom bar to tint.
     */
    public static final class OverviewViewHolder extends BaseLoyaltyCampaignAdapterDelegate.LoyaltyCampaignViewHolder {
        public final LoyaltyCampaignOverviewItemBinding binding;

        public OverviewViewHolder(LoyaltyCampaignOverviewItemBinding binding, MemberRepository memberRepository) {
            super(binding.root, memberRepository);
            ConstraintLayout constraintLayout = binding.root;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(memberRepository, "memberRepository");
            this.binding = binding;
        }

        @Override
        public void setBackground(Drawable drawable) {
            // The drawable becomes the background of the whole row's root layout.
            Intrinsics.checkNotNullParameter(drawable, "drawable");
            ConstraintLayout constraintLayout = this.binding.root;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
            constraintLayout.setBackground(drawable);
        }

        @Override
        public void setBadgeText(String text) {
            // Badge text and subtitle visibility both target loyaltyCampaignStateText, so hiding
            // it through setSubtitleVisible also hides the badge text.
            TextView textView = this.binding.loyaltyCampaignStateText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.loyaltyCampaignStateText");
            textView.setText(text);
        }

        /**
         * Left empty, so the color passed in is not applied anywhere in this row.
         */
        @Override
        public void setCardColor(int color) {
        }

        @Override
        public void setDescription(String text) {
            // Description text is written into the date text view.
            TextView textView = this.binding.loyaltyCampaignDateText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.loyaltyCampaignDateText");
            textView.setText(text);
        }

        @Override
        public void setFallbackImage(int resId) {
            // Requests the drawable resource for this holder's itemView and passes it the campaign
            // ImageView. No crossfade is attached here, unlike the lane card version.
            com.bumptech.glide.Glide.f(this.itemView).m(resId).J(this.binding.loyaltyCampaignImage);
        }

        @Override
        public void setImageUrl(String url) {
            // Starts a request for this holder's itemView and stores url in its K field with N set
            // to true. It then passes the request the campaign ImageView, again without a
            // transition.
            f_2<Drawable> request = com.bumptech.glide.Glide.f(this.itemView).e();
            request.K = url;
            request.N = true;
            request.J(this.binding.loyaltyCampaignImage);
        }

        @Override
        public String getSavingStampSubTitle(SavingStampCampaignModel savingStampCampaignModel) {
            // Formats the saving stamp subtitle with SavingStampFormatter.formatSubtitle, using
            // this holder's resources and passing true as the third argument.
            Intrinsics.checkNotNullParameter(savingStampCampaignModel, "savingStampCampaignModel");
            return SavingStampFormatter.formatSubtitle(savingStampCampaignModel, getResources(), true);
        }

        @Override
        public void setSubtitle(String text) {
            TextView textView = this.binding.loyaltyCampaignSubtitle;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.loyaltyCampaignSubtitle");
            textView.setText(text);
        }

        @Override
        public void setSubtitleVisible(boolean visible) {
            // 0 shows the state text and 8 (View.GONE) removes it from the layout.
            TextView textView = this.binding.loyaltyCampaignStateText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.loyaltyCampaignStateText");
            textView.setVisibility(visible ? 0 : 8);
        }

        @Override
        public void setTitle(String title) {
            // title must be non-null; an empty string is written as is.
            Intrinsics.checkNotNullParameter(title, "title");
            TextView textView = this.binding.loyaltyCampaignTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.loyaltyCampaignTitle");
            textView.setText(title);
        }
    }

    /**
     * Only forwards memberRepository to the base class; holders later receive it through
     * this.memberRepository.
     */
    public LoyaltyCampaignModelAdapterDelegate(MemberRepository memberRepository) {
        super(memberRepository);
        Intrinsics.checkNotNullParameter(memberRepository, "memberRepository");
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        View inflate = from.inflate(R.layout.loyalty_campaign_overview_item, viewGroup, false);
        // i tracks the id of the view currently being looked up, so a null lookup ends at the
        // throw below with that id. For example, a layout without R.id.image_guideline leaves i
        // holding that id, and the message names it.
        int i = R.id.arrow;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.arrow);
        if (imageView != null) {
            i = R.id.image_guideline;
            Guideline guideline = (Guideline) inflate.findViewById(R.id.image_guideline);
            if (guideline != null) {
                i = R.id.loyalty_campaign_date_text;
                TextView textView = (TextView) inflate.findViewById(R.id.loyalty_campaign_date_text);
                if (textView != null) {
                    i = R.id.loyalty_campaign_image;
                    ImageView imageView2 = (ImageView) inflate.findViewById(R.id.loyalty_campaign_image);
                    if (imageView2 != null) {
                        i = R.id.loyalty_campaign_state_text;
                        ShieldTextView shieldTextView = (ShieldTextView) inflate.findViewById(R.id.loyalty_campaign_state_text);
                        if (shieldTextView != null) {
                            i = R.id.loyalty_campaign_subtitle;
                            TextView textView2 = (TextView) inflate.findViewById(R.id.loyalty_campaign_subtitle);
                            if (textView2 != null) {
                                i = R.id.loyalty_campaign_title;
                                TextView textView3 = (TextView) inflate.findViewById(R.id.loyalty_campaign_title);
                                if (textView3 != null) {
                                    i = R.id.subtitle_guideline;
                                    Guideline guideline2 = (Guideline) inflate.findViewById(R.id.subtitle_guideline);
                                    if (guideline2 != null) {
                                        // Built only after all eight child views have been found.
                                        // This includes both Guidelines, which none of the
                                        // holder's setters use.
                                        LoyaltyCampaignOverviewItemBinding binding = new LoyaltyCampaignOverviewItemBinding((ConstraintLayout) inflate, imageView, guideline, textView, imageView2, shieldTextView, textView2, textView3, guideline2);
                                        RippleUtils rippleUtils = RippleUtils.INSTANCE;
                                        ConstraintLayout constraintLayout = binding.root;
                                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "root");
                                        // Puts a ripple on the row's root so the whole row shows
                                        // touch feedback.
                                        RippleUtils.setRipple$default(rippleUtils, constraintLayout, null, false, 6);
                                        Intrinsics.checkNotNullExpressionValue(binding, "LoyaltyCampaignOverviewI…ipple(root)\n            }");
                                        return new OverviewViewHolder(binding, this.memberRepository);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into a readable
        // name for the exception message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
