/*
 * Gathers everything the product detail screen shows into one immutable value: the product model,
 * optional labels and sticker, the mode, quantity and offer flags, and the feature config. Each
 * information section has its own nullable expandable view data, so a product may lack any of
 * them, while the model, mode, flags and screen config are always required.
 */
package productdetail.viewdata

import app.fir.model.ProductDetailsModel
import app.fir.viewdata.FirClimateViewDataExpandable
import app.fir.viewdata.FirContactsViewDataExpandable
import app.fir.viewdata.FirContentAndWeightViewDataExpandable
import app.fir.viewdata.FirExtraDescriptionViewDataExpandable
import app.fir.viewdata.FirExtraExpandableInfoViewData
import app.fir.viewdata.FirIconListViewDataExpandable
import app.fir.viewdata.FirIngredientsViewDataExpandable
import app.fir.viewdata.FirOriginViewDataExpandable
import app.fir.viewdata.FirPreservingViewDataExpandable
import app.fir.viewdata.FirShortDescriptionViewDataExpandable
import app.fir.viewdata.FirUsageViewDataExpandable
import navargs.ProductDetailMode as BonusState

/**
 * productDetailMode is typed through the import alias BonusState, which names
 * navargs.ProductDetailMode. quantityToChoose is a plain Int with no range check here. As a data
 * class, copy can change one field and keep the rest.
 */
data class ProductDetailViewData(
    val productDetailsModel: ProductDetailsModel,
    val productDetailLabel: LabelList?,
    val productDetailMode: BonusState,
    val stickerViewData: StickerViewData?,
    val quantityToChoose: Int,
    val showActivateOfferProposal: Boolean,
    val showQuantityControls: Boolean,
    val shortDescriptionViewData: FirShortDescriptionViewDataExpandable?,
    val ingredientsViewData: FirIngredientsViewDataExpandable?,
    val nutritionValuesViewData: NutritionTableViewDataExpandable?,
    val contactsViewData: FirContactsViewDataExpandable?,
    val contentAndWeightViewData: FirContentAndWeightViewDataExpandable?,
    val originViewData: FirOriginViewDataExpandable?,
    val preservingViewData: FirPreservingViewDataExpandable?,
    val usageViewData: FirUsageViewDataExpandable?,
    val iconsListViewData: FirIconListViewDataExpandable?,
    val extraInfoViewData: FirExtraExpandableInfoViewData?,
    val extraDescriptionViewData: FirExtraDescriptionViewDataExpandable?,
    val climateViewData: FirClimateViewDataExpandable?,
    val screenFeatureConfig: PdpScreenFeaturesConfig
)
