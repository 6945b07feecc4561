/*
 * Renders sample product offers as product cards with a checkbox. The constructor gives the base
 * card delegate a SamplesCardFactory, which builds the card item around the checkbox callback, and
 * SamplesHolderFactory, which creates SamplesViewHolder. Each holder turns a SampleItem into a
 * CardModel built from its product's bonus data and adds the checkbox and an orange button label
 * as extras. In a diff, a row is identified by its product's bonus, and its contents count as
 * unchanged only while the checked flag also matches.
 */
package nl.ah.appie.order.checkout.completeorder;

import android.view.View;

import com.eldevex.albertheijn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.core.common.checkout.items.SampleItem;
import app.core.common.components.card.CardLayout;
import app.core.common.components.card.CardModel;
import app.core.common.components.card.CardViewHolder;
import app.core.common.components.card.checkbox.SampleCheckbox;
import app.core.common.components.card.item.CardItem;
import app.core.common.model.BonusTypes;
import app.core.common.model.sample.SampleProduct;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;

public final class SamplesAdapterDelegate extends CardAdapterDelegate<CardItem> {

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // The casts assume only SampleItem reaches this delegate, which is what isForViewType
        // accepts; anything else throws ClassCastException.
        SampleItem oldSampleModel = (SampleItem) oldItem;
        SampleItem newSampleModel = (SampleItem) newItem;
        // Calling areItemsTheSame here means contents can only be equal when the items are. For
        // example, the same bonus with checked going from true to false gives false, so the row is
        // rebound.
        boolean id = areItemsTheSame(oldSampleModel, newSampleModel);
        boolean checked = false;
        if (oldSampleModel.checked == newSampleModel.checked) {
            checked = true;
        }
        return id && checked;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        SampleItem oldSampleModel = (SampleItem) oldItem;
        SampleItem newSampleModel = (SampleItem) newItem;
        // Identity rests on isSameAs between the two bonus objects, not on the product id.
        return oldSampleModel.sample.bonus.isSameAs(newSampleModel.sample.bonus);
    }

    @Override
    public boolean isForViewType(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item instanceof SampleItem;
    }


    public SamplesAdapterDelegate(CardAdapterDelegate.Configurator configurator, Function2<? super Boolean, Object, Unit> checkboxListener) {
        // Java requires super to run first, so the null checks below run only after configurator
        // and the listener are already in the base class and the card factory.
        super(null, configurator, null, new SamplesCardFactory(checkboxListener, configurator), SamplesHolderFactory.INSTANCE, 5);
        Intrinsics.checkNotNullParameter(configurator, "configurator");
        Intrinsics.checkNotNullParameter(checkboxListener, "checkboxListener");
    }

    public static final class SamplesViewHolder extends CardViewHolder {

        @Override
        public CardModel createCardModel(Object item, int screenWidth) {
            Intrinsics.checkNotNullParameter(item, "item");
            SampleItem sampleModel = (SampleItem) item;
            SampleProduct product = sampleModel.sample;
            BonusTypes bonus = product.bonus;
            // The checkbox is given the inverse of checked. The description resource is the reject
            // text while unchecked and the accept text while checked, so keep these two in step
            // when changing either.
            int contentDescriptionRes = !sampleModel.checked ? R.string.reject_sample_content_description : R.string.accept_sample_content_description;
            SampleCheckbox checkbox = new SampleCheckbox(product.id, !sampleModel.checked, contentDescriptionRes, sampleModel);
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // Premium samples get the premium button title; all others get the sample button
            // title.
            int orangeTextId = sampleModel.sample.premium ? R.string.premium_orange_button_title : R.string.sample_orange_button_title;
            String orangeText = itemView.getContext().getString(orangeTextId);
            Intrinsics.checkNotNullExpressionValue(orangeText, "itemView.context.getStri\u2026utton_title\n            )");
            // cardModels is inherited from CardViewHolder. The base model comes from the bonus
            // object, and both extras are stored under string keys that any reader must match
            // exactly.
            CardModel baseCardModel = cardModels.create(bonus, screenWidth);
            baseCardModel.putExtra("checkboxExtra", checkbox);
            baseCardModel.putExtra("orange_label_extra", orangeText);
            // Returns a copy of the base model made through Kotlin's generated copy$default with
            // the listed arguments and mask.
            return CardModel.copy$default(baseCardModel, false, false, null,
                    false, null, null, false,
                    false, false, null,
                    false, null, 0,
                    null, 0, false, false,
                    false, false, false,
                    null, null, 3932159);
        }

        /**
         * Instances are created through SamplesHolderFactory, which the delegate's constructor
         * hands to the base class.
         */
        public SamplesViewHolder(View itemView, CardLayout layout, CardAdapterDelegate.Configurator configurator) {
            super(itemView, layout, configurator);
        }
    }
}
