package productdetail.viewdata

import app.fir.model.ProductDetailsModel
import app.fir.viewdata.ClimateViewDataExpandable
import app.fir.viewdata.ContactsViewDataExpandable
import app.fir.viewdata.ContentAndWeightViewDataExpandable
import app.fir.viewdata.ExtraDescriptionViewDataExpandable
import app.fir.viewdata.ExtraExpandableInfoViewData
import app.fir.viewdata.IconListViewDataExpandable
import app.fir.viewdata.IngredientsViewDataExpandable
import app.fir.viewdata.OriginViewDataExpandable
import app.fir.viewdata.PreservingViewDataExpandable
import app.fir.viewdata.ShortDescriptionViewDataExpandable
import app.fir.viewdata.UsageViewDataExpandable
import app.models.BonusState

/**
 * Full state of the product detail screen. Every expandable section is nullable and is set
 * independently of the others. Equality takes in every field, but productDetailLabel compares by
 * reference because LabelList is not a data class. quantityToChoose has no range check here.
 */
data class ProductDetailViewData(
    val productDetailsModel: ProductDetailsModel,
    val productDetailLabel: LabelList?,
    val productDetailMode: BonusState,
    val stickerViewData: StickerViewData?,
    val quantityToChoose: Int,
    val showActivateOfferProposal: Boolean,
    val showQuantityControls: Boolean,
    val shortDescriptionViewData: ShortDescriptionViewDataExpandable?,
    val ingredientsViewData: IngredientsViewDataExpandable?,
    val nutritionValuesViewData: NutritionTableViewDataExpandable?,
    val contactsViewData: ContactsViewDataExpandable?,
    val contentAndWeightViewData: ContentAndWeightViewDataExpandable?,
    val originViewData: OriginViewDataExpandable?,
    val preservingViewData: PreservingViewDataExpandable?,
    val usageViewData: UsageViewDataExpandable?,
    val iconsListViewData: IconListViewDataExpandable?,
    val extraInfoViewData: ExtraExpandableInfoViewData?,
    val extraDescriptionViewData: ExtraDescriptionViewDataExpandable?,
    val climateViewData: ClimateViewDataExpandable?,
    val screenFeatureConfig: PdpScreenFeaturesConfig
)
