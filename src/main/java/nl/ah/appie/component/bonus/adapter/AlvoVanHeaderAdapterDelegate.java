/*
 * Binds a BonusItem into a bonus group header row for a delegate-based recycler adapter. The
 * delegate creates one ViewHolder per inflated header binding and compares items by id for
 * diffing. On every bind, the holder fills the image, shield, title, texts, prices and shop logo
 * from the item, and hides any view whose source value is null or blank. The showImageGroup flag
 * passes from the delegate to each holder. It decides, at creation and again at the end of each
 * bind, whether the image group is shown. Colors for the period text and the current price come
 * from resolveTextColor and depend on the shop type.
 */
package nl.ah.appie.component.bonus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;

import com.eldevex.albertheijn.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import shared.app.core.component.bonus.databinding.BonusGroupHeaderViewBinding;
import shared.app.core.component.image.ImageLoader;
import shared.app.core.component.image.ImageUrls;
import shared.app.core.component.price.PriceFormatter;
import shared.app.core.model.BonusTypes;
import shared.app.core.model.bonus.BonusItem;
import shared.app.core.util.recycler.delegate.AdapterDelegate;
import shared.app.core.util.recycler.delegate.DelegateViewHolder;

import java.util.List;

import nl.ah.appie.component.bonus.view.ExtraDescriptionsView;
import nl.ah.appie.component.bonus.view.LargeLandaRo;
import nl.ah.appie.component.price.PriceView;

public final class AlvoVanHeaderAdapterDelegate extends AdapterDelegate {

    /**
     * Copied into each ViewHolder; false hides the header's image group in every row this delegate
     * creates.
     */
    public final boolean showImageGroup;

    public AlvoVanHeaderAdapterDelegate(boolean showImageGroup) {
        super(Reflection.getOrCreateKotlinClass(BonusItem.class));
        this.showImageGroup = showImageGroup;
    }

    /**
     * Two items count as the same row when their ids are equal. Intrinsics.areEqual is null-safe,
     * so two null ids also match. Content changes are not checked here.
     */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        BonusItem oldBonusItem = (BonusItem) oldItem;
        BonusItem newBonusItem = (BonusItem) newItem;
        Intrinsics.checkNotNullParameter(oldBonusItem, "oldItem");
        Intrinsics.checkNotNullParameter(newBonusItem, "newItem");
        return Intrinsics.areEqual(oldBonusItem.getId(), newBonusItem.getId());
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView attaches the item view itself; the parent
        // is passed only so its layout params are resolved.
        return new ViewHolder(BonusGroupHeaderViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false), showImageGroup);
    }

    /**
     * Holds the header binding. Settings made in the constructor stay on the views across rebinds,
     * while bind overwrites every per-item value.
     */
    public static final class ViewHolder extends DelegateViewHolder.BaseViewHolder {

        public final BonusGroupHeaderViewBinding binding;

        public final boolean showImageGroup;

        public ViewHolder(BonusGroupHeaderViewBinding alvoVanHeaderBinding, boolean showImageGroup) {
            super(alvoVanHeaderBinding.getRoot());
            Intrinsics.checkNotNullParameter(alvoVanHeaderBinding, "binding");
            this.binding = alvoVanHeaderBinding;
            this.showImageGroup = showImageGroup;

            // The strike-through flag is set once per holder rather than per bind because paint
            // flags stay on the TextView when the row is recycled. OR-ing the flag keeps any paint
            // flags already set.
            TextView originalPriceView = this.binding.alvoVanHeaderPriceOriginal;
            Intrinsics.checkNotNullExpressionValue(originalPriceView, "binding.alvoVanHeaderPriceOriginal");
            TextView originalPriceText = this.binding.alvoVanHeaderPriceOriginal;
            Intrinsics.checkNotNullExpressionValue(originalPriceText, "binding.alvoVanHeaderPriceOriginal");
            View holderView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(holderView, "itemView");
            Context context = holderView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            Intrinsics.checkNotNullParameter(context, "context");
            // strike through the original price
            originalPriceView.setPaintFlags(originalPriceText.getPaintFlags() | 16);

            Group group = this.binding.bonusHeaderImageGroup;
            Intrinsics.checkNotNullExpressionValue(group, "binding.bonusHeaderImageGroup");
            // 0 is VISIBLE and 8 is GONE; the same values are used for every visibility call in
            // bind.
            group.setVisibility(showImageGroup ? 0 : 8);
        }

        /**
         * Each call fully rewrites the row, since a recycled holder still shows the previous item,
         * so every optional view is explicitly shown or hidden in both branches.
         */
        @Override
        public void bind(Object item) {
            BonusItem bonusItem = (BonusItem) item;
            Intrinsics.checkNotNullParameter(bonusItem, "item");

            ImageView imageView = this.binding.alvoVanHeaderImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.alvoVanHeaderImage");
            ImageLoader.load$default(ImageLoader.INSTANCE, imageView, ImageUrls.forUrl(bonusItem.getImageUrl()), 0, 4);

            // Mask 16 forces showNew to false inside applyShieldDefaults, so a missing shield
            // label hides the shield instead of showing the new tag. Bit 8 is clear, so
            // highlighted is passed through unchanged.
            LargeLandaRo.applyShieldDefaults(this.binding.alvoVanHeaderLandaRo, bonusItem.getShieldLabel(), bonusItem.getBonusType(), bonusItem.getShopType(), bonusItem.getHighlighted(), false, 16);
            TextView textView = this.binding.alvoVanHeaderTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.alvoVanHeaderTitle");
            textView.setText(bonusItem.getTitle());
            TextView subtitleView = this.binding.alvoVanHeaderSubtitle;
            String subtitle = bonusItem.getSubtitle();
            // A null or whitespace-only subtitle hides the view. Otherwise the text is set and the
            // view is made visible again, which matters after a recycled row had hidden it.
            if ((subtitle == null || StringsKt.isBlank(subtitle))) {
                subtitleView.setVisibility(8);
            } else {
                subtitleView.setText(bonusItem.getSubtitle());
                subtitleView.setVisibility(0);
            }
            TextView salesUnitSizeView = this.binding.alvoVanHeaderSalesUnitSize;
            // Promotion text takes priority over secondary text for this one view, and the view is
            // hidden only if both are null or blank. For example, promotion "2 for 3" with
            // secondary "500 g" shows only "2 for 3".
            String promotionText = bonusItem.getPromotionText();
            if (!(promotionText == null || StringsKt.isBlank(promotionText))) {
                salesUnitSizeView.setText(bonusItem.getPromotionText());
                salesUnitSizeView.setVisibility(0);
            } else {
                String secondaryText = bonusItem.getSecondaryText();
                if (secondaryText == null || StringsKt.isBlank(secondaryText)) {
                    salesUnitSizeView.setVisibility(8);
                } else {
                    salesUnitSizeView.setText(bonusItem.getSecondaryText());
                    salesUnitSizeView.setVisibility(0);
                }
            }
            TextView periodDescriptionView = this.binding.alvoVanHeaderPeriodDescription;
            // Without a period description, delivery bundle and personal offer items get a fixed
            // string instead, and other bonus types hide the view. Every shown case uses the
            // shop-based color.
            String periodDescription = bonusItem.getPeriodDescription();
            if (!(periodDescription == null || StringsKt.isBlank(periodDescription))) {
                periodDescriptionView.setText(bonusItem.getPeriodDescription());
                periodDescriptionView.setTextColor(resolveTextColor(bonusItem));
                periodDescriptionView.setVisibility(0);
            } else {
                BonusTypes.BonusType bonusType = bonusItem.getBonusType();
                if (bonusType == BonusTypes.BonusType.DELIVERY_BUNDLE_BONUS) {
                    periodDescriptionView.setText(R.string.bonus_delivery_bundle_offers_text);
                    periodDescriptionView.setTextColor(resolveTextColor(bonusItem));
                    periodDescriptionView.setVisibility(0);
                } else if (bonusType == BonusTypes.BonusType.AH_PERSONAL_OFFER) {
                    periodDescriptionView.setText(R.string.bonus_personal_offers_text);
                    periodDescriptionView.setTextColor(resolveTextColor(bonusItem));
                    periodDescriptionView.setVisibility(0);
                } else {
                    periodDescriptionView.setVisibility(8);
                }
            }
            ExtraDescriptionsView extraDescriptionsView = this.binding.alvoVanHeaderExtraDescriptions;
            Intrinsics.checkNotNullExpressionValue(extraDescriptionsView, "binding.alvoVanHeaderExtraDescriptions");
            List<String> descriptions = bonusItem.getDescriptions();
            // A color resource id, not a resolved color, is passed on. Highlighted items use
            // etos_base for ETOS and bonus_base for other shops; false or null highlighting uses
            // drop_min3.
            int red = Intrinsics.areEqual(bonusItem.getHighlighted(), Boolean.TRUE) ? bonusItem.getShopType() == BonusTypes.ShopType.ETOS ? R.color.etos_base : R.color.bonus_base : R.color.drop_min3;
            Boolean highlighted = bonusItem.getHighlighted();
            // A null highlighted flag is treated as false here.
            extraDescriptionsView.setDescriptions(descriptions, red, highlighted != null ? highlighted.booleanValue() : false);
            TextView originalPriceView = this.binding.alvoVanHeaderPriceOriginal;
            PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
            // The formatted text is always set, even for a null price, but the view is visible
            // only when an original price exists.
            originalPriceView.setText(priceFormatter.format(bonusItem.getOriginalPrice()));
            originalPriceView.setVisibility(bonusItem.getOriginalPrice() != null ? 0 : 8);
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO. The struck-through price is kept out of
            // screen-reader focus because the current price's content description is built from
            // both prices.
            originalPriceView.setImportantForAccessibility(2);
            PriceView priceView = this.binding.alvoVanHeaderPriceCurrent;
            priceView.setPrice(bonusItem.getPrice());
            // Hidden when the item has no price, even though setPrice has already received the
            // null value.
            if ((bonusItem.getPrice() != null)) {
                priceView.setVisibility(0);
            } else {
                priceView.setVisibility(8);
            }
            priceView.setTextColor(resolveTextColor(bonusItem));
            View holderView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(holderView, "itemView");
            Context context = holderView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            priceView.setContentDescription(priceFormatter.contentDescription(context, bonusItem.getPrice(), bonusItem.getOriginalPrice()));
            // Ordinal 2 selects the etos logo and ordinal 3 the gall logo. Any other shop type
            // yields 0, which hides the logo instead of loading a resource.
            int ordinal = bonusItem.getShopType().ordinal();
            int drawableResId = ordinal != 2 ? ordinal != 3 ? 0 : R.drawable.gall_logo_large : R.drawable.etos_logo_large;
            if (drawableResId == 0) {
                ImageView shopLogo = this.binding.alvoVanHeaderShopLogo;
                Intrinsics.checkNotNullExpressionValue(shopLogo, "binding.alvoVanHeaderShopLogo");
                shopLogo.setVisibility(8);
            } else {
                this.binding.alvoVanHeaderShopLogo.setImageResource(drawableResId);
                ImageView shopLogo = this.binding.alvoVanHeaderShopLogo;
                Intrinsics.checkNotNullExpressionValue(shopLogo, "binding.alvoVanHeaderShopLogo");
                shopLogo.setVisibility(0);
            }
            // Re-hides the group as the last visibility step of the bind. When showImageGroup is
            // true, the group keeps the visibility set in the constructor.
            if (!this.showImageGroup) {
                Group group = this.binding.bonusHeaderImageGroup;
                Intrinsics.checkNotNullExpressionValue(group, "binding.bonusHeaderImageGroup");
                group.setVisibility(8);
            }
        }

        /**
         * Returns a resolved color int, read without a theme: etos_base for ETOS items and
         * bonus_base for all others. Used for both the period text and the current price.
         */
        public final int resolveTextColor(BonusItem bonusItem) {
            int red = bonusItem.getShopType() == BonusTypes.ShopType.ETOS ? R.color.etos_base : R.color.bonus_base;
            View holderView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(holderView, "itemView");
            return ResourcesCompat.getColor(holderView.getResources(), red, null);
        }
    }
}
