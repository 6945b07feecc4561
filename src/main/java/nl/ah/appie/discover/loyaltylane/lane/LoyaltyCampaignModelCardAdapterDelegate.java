/*
 * Builds the card shown for each campaign inside a loyalty lane row and fills it through setter
 * overrides on the holder from BaseLoyaltyCampaignAdapterDelegate. onCreateViewHolder inflates the
 * card layout and looks up each required child view by id. It then wraps those views in a
 * DiscoverLoyaltyCampaignLaneCardBinding and applies a ripple to the root. CardViewHolder keeps
 * that binding and writes texts, the background, the bottom-bar color and images into its views.
 * Both image setters build their request through Glide with the crossfade from ImageTransitions.
 * The MemberRepository is passed unchanged to the base class and to each holder.
 */
package nl.ah.appie.discover.loyaltylane.lane;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;

import shared.base.core.discover.databinding.DiscoverLoyaltyCampaignLaneCardBinding;
import shared.base.core.member.MemberRepository;
import shared.base.core.util.image.ImageTransitions;
import shared.base.core.util.recycler.delegate.DelegateViewHolder;
import shared.base.core.util.ripple.RippleUtils;

import h1.g.a.f_2;

import nl.ah.appie.discover.loyaltylane.BaseLoyaltyCampaignAdapterDelegate;
import nl.ah.appie.util.view.ShieldTextView;
import nl.ah.appie.util.views.CropImageView;

public final class LoyaltyCampaignModelCardAdapterDelegate extends BaseLoyaltyCampaignAdapterDelegate {

    /**
     * Maps each setter of the base holder onto one view of the card binding.
     */
    public static final class CardViewHolder extends BaseLoyaltyCampaignAdapterDelegate.LoyaltyCampaignViewHolder {
        public final DiscoverLoyaltyCampaignLaneCardBinding binding;

        public CardViewHolder(DiscoverLoyaltyCampaignLaneCardBinding binding, MemberRepository memberRepository) {
            super(binding.root, memberRepository);
            FrameLayout frameLayout = binding.root;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(memberRepository, "memberRepository");
            this.binding = binding;
        }

        @Override
        public void setBackground(Drawable drawable) {
            // The drawable replaces the background of the whole card root, not just the image
            // area.
            Intrinsics.checkNotNullParameter(drawable, "drawable");
            FrameLayout frameLayout = this.binding.root;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
            frameLayout.setBackground(drawable);
        }

        @Override
        public void setBadgeText(String text) {
            // Badge text goes into the label view; setSubtitleVisible toggles that same view.
            TextView textView = this.binding.label;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.label");
            textView.setText(text);
        }

        /**
         * Keeps the color's red, green and blue and replaces its alpha with (int)(255 * 0.8f) =
         * 204, so the bar is 80% opaque. For example, 0xFF336699 becomes 0xCC336699 on the bottom
         * bar.
         */
        @Override
        public void setCardColor(int color) {
            this.binding.bottomBar.setBackgroundColor(Color.argb((int) (255 * 0.8f), Color.red(color), Color.green(color), Color.blue(color)));
        }

        @Override
        public void setDescription(String text) {
            // Description text is written into the view bound as date.
            TextView textView = this.binding.date;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.date");
            textView.setText(text);
        }

        @Override
        public void setFallbackImage(int resId) {
            // Builds a request for the drawable resource from the card root's context, attaches
            // the crossfade transition and passes it the card's CropImageView. No URL is involved,
            // unlike setImageUrl.
            FrameLayout frameLayout = this.binding.root;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
            f_2<Drawable> request = com.bumptech.glide.Glide.e(frameLayout.getContext()).m(resId);
            ImageTransitions imageTransitions = ImageTransitions.INSTANCE;
            request.P(h1.g.a.k.w.e.c.c(ImageTransitions.crossFadeFactory));
            CropImageView cropImageView = this.binding.image;
            Intrinsics.checkNotNullExpressionValue(cropImageView, "binding.image");
            request.J(cropImageView);
        }

        @Override
        public void setImageUrl(String url) {
            FrameLayout frameLayout = this.binding.root;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
            // Starts a request from the card root's context and stores url in its K field with N
            // set to true. It then attaches the same crossfade and target view as
            // setFallbackImage.
            f_2<Drawable> request = com.bumptech.glide.Glide.e(frameLayout.getContext()).e();
            request.K = url;
            request.N = true;
            ImageTransitions imageTransitions = ImageTransitions.INSTANCE;
            request.P(h1.g.a.k.w.e.c.c(ImageTransitions.crossFadeFactory));
            CropImageView cropImageView = this.binding.image;
            Intrinsics.checkNotNullExpressionValue(cropImageView, "binding.image");
            request.J(cropImageView);
        }

        @Override
        public void setSubtitle(String text) {
            TextView textView = this.binding.subTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.subTitle");
            textView.setText(text);
        }

        @Override
        public void setSubtitleVisible(boolean visible) {
            // Visibility is applied to the label view, the same view setBadgeText writes to. 0
            // shows it and 8 (View.GONE) removes it from the layout.
            View view = this.binding.label;
            Intrinsics.checkNotNullExpressionValue(view, "binding.label");
            view.setVisibility(visible ? 0 : 8);
        }

        @Override
        public void setTitle(String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            TextView textView = this.binding.title;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
            textView.setText(title);
        }
    }

    /**
     * Only forwards memberRepository to the base class; holders later receive it through
     * this.memberRepository.
     */
    public LoyaltyCampaignModelCardAdapterDelegate(MemberRepository memberRepository) {
        super(memberRepository);
        Intrinsics.checkNotNullParameter(memberRepository, "memberRepository");
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        // Inflated with attachToRoot false so that RecyclerView attaches the card itself.
        View inflate = from.inflate(R.layout.discover_loyalty_campaign_lane_card, viewGroup, false);
        // i always holds the id of the view being looked up, so a null lookup falls through to the
        // throw below with that id. For example, a layout without R.id.date leaves i = R.id.date,
        // and the message names that resource.
        int i = R.id.bottom_bar;
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.bottom_bar);
        if (linearLayout != null) {
            i = R.id.chevron;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.chevron);
            if (imageView != null) {
                i = R.id.date;
                TextView textView = (TextView) inflate.findViewById(R.id.date);
                if (textView != null) {
                    i = R.id.image;
                    CropImageView cropImageView = (CropImageView) inflate.findViewById(R.id.image);
                    if (cropImageView != null) {
                        i = R.id.label;
                        ShieldTextView shieldTextView = (ShieldTextView) inflate.findViewById(R.id.label);
                        if (shieldTextView != null) {
                            i = R.id.sub_title;
                            TextView textView2 = (TextView) inflate.findViewById(R.id.sub_title);
                            if (textView2 != null) {
                                i = R.id.title;
                                TextView textView3 = (TextView) inflate.findViewById(R.id.title);
                                if (textView3 != null) {
                                    // The binding is built only after all seven child views have
                                    // been found.
                                    DiscoverLoyaltyCampaignLaneCardBinding binding = new DiscoverLoyaltyCampaignLaneCardBinding((FrameLayout) inflate, linearLayout, imageView, textView, cropImageView, shieldTextView, textView2, textView3);
                                    RippleUtils rippleUtils = RippleUtils.INSTANCE;
                                    FrameLayout frameLayout = binding.root;
                                    Intrinsics.checkNotNullExpressionValue(frameLayout, "root");
                                    // Puts a ripple on the card's root view so the whole card
                                    // shows touch feedback.
                                    RippleUtils.setRipple$default(rippleUtils, frameLayout, null, false, 6);
                                    Intrinsics.checkNotNullExpressionValue(binding, "DiscoverLoyaltyCampaignL…setRipple(root)\n        }");
                                    return new CardViewHolder(binding, this.memberRepository);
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
