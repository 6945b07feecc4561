/*
 * Handles the result of a barcode lookup. When the item is found and passes the flag checks, it
 * picks a sound and may send a scan tracking event; otherwise it logs the barcode. In both cases
 * it then hands a non-null item to the view model's dismissProductCard consumer, updates
 * isLoading, and returns Unit to the Kotlin caller.
 */
package app.bridevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.belbetor.rules.ItemUtilsKt;
import app.belbetor.tracking.BasketTrackingEvent;

import logging.Logger;

import strings.ToStringHelper;

import toggles.FeatureToggle;

import nl.ah.appie.dto.belbetor.Item;

import belbetor.sound.SoundEffect;

public final class ScannedItemHandler implements Function1 {
    public final BelbeTorViewModel viewModel;
    public final String barcode;

    public ScannedItemHandler(BelbeTorViewModel viewModel, String barcode) {
        this.viewModel = viewModel;
        this.barcode = barcode;
    }

    @Override
    public final Object invoke(Object obj) {
        Item item = (Item) obj;
        BelbeTorViewModel viewModel = this.viewModel;

        // Logs when the item is null or has neither hasNoBokOrAikFlag nor hasAikFlag, so the else
        // branch always sees a non-null item with at least one of those flags.
        if ((item == null || !ItemUtilsKt.hasNoBokOrAikFlag(item)) && (item == null || !ItemUtilsKt.hasAikFlag(item))) {
            Logger.broadcaster.log(ToStringHelper.appendToString(new StringBuilder("Item with barcode "), barcode,
                    " is not a product or an air miles card"));
        } else {
            boolean playPriceFavSound = viewModel.featureToggle.isEnabled(FeatureToggle.PLAY_PRICEFAV_SOUND);
            SoundEffect soundEffect = null;
            // The checks run in order and the first match wins, so a standard promotion plays
            // ItemAdd even if it would also qualify for ItemBonus; the price favourite sound needs
            // both the flag and the PLAY_PRICEFAV_SOUND toggle.
            if (item != null && ItemUtilsKt.isStandardPromotion(item)) {
                soundEffect = SoundEffect.ItemAdd;
            } else if (item != null && (ItemUtilsKt.isAktieOrBonus(item) || ItemUtilsKt.hasWasteDiscount(item) || ItemUtilsKt.has35PercIcon(item) || ItemUtilsKt.isPlainAktiePromotion(item))) {
                soundEffect = SoundEffect.ItemBonus;
            } else if (item != null && ItemUtilsKt.hasPriceFavFlag(item) && playPriceFavSound) {
                soundEffect = SoundEffect.ItemPriceFavorite;
            }

            // No sound plays when none of the three cases matched.
            if (soundEffect != null) {
                viewModel.audioManager.play(soundEffect);
            }

            if (item != null && ItemUtilsKt.hasArtFlag(item)) {
                viewModel.trackingHelper.track(new BasketTrackingEvent(item, 1, BasketTrackingEvent.ActionType.SCAN));
            }
        }

        if (item != null) {
            viewModel.dismissProductCard.accept(item);
        }

        // Runs after both branches, including when the item is null, passing null and TRUE to
        // isLoading.update.
        viewModel.isLoading.update(null, Boolean.TRUE);

        return Unit.INSTANCE;
    }
}
