/*
 * Builds the product card data for one product the way the basket mapper does, with one extra
 * step: when the variation group experiment variant is reported assigned, a built basket button is
 * wrapped in VariationGroupBasketButtonViewData. map gathers basket facts from the injected use
 * cases, reads the current experiment assignments, converts the product's images, texts, labels
 * and shield, and returns a VariationGroupProductCardViewData carrying the list position and
 * origin from the params. create only adapts the large card mapper's params for map.
 */
package productview

import app.campaign2.IsVariationGroupAssignedUseCase
import app.campaign2.ObserveAssignmentsUseCase
import basket.CanProductBeAddedToBasketUseCase
import basket.GetLastReservedProductAmountUseCase
import listdomain.GetShoppableQuantityUseCase
import basketbutton.VariationGroupBasketButtonViewData
import quatevel.QuateVelSmallLandaRoViewDataFactory
import quatevel.isBonusProduct
import quatevel.toBonusViewData
import landaro.LandaRoViewData
import experiments.Experiment
import labeloptions.labelOptions
import productcard.AvailabilityLabelFactory
import mapping.Mapper
import mapping.ProductMapperParams
import productcard.VariationGroupProductCardViewData
import productcard.LargeProductCardViewDataMapperParams
import productimages.toImageViewData
import viewdata.toAvailabilityViewData
import viewdata.toBasketButtonViewData
import viewdata.toInfoViewData
import viewdata.toLabelViewData
import viewdata.toLabelsViewData
import viewdata.toSummaryViewData

/**
 * Besides the collaborators shared with the basket mapper, the variation group use case decides
 * whether the button gets wrapped.
 */
class VariationGroupProductViewMapper(
    val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
    val canProductBeAddedToBasketUseCase: CanProductBeAddedToBasketUseCase,
    val getShoppableQuantityUseCase: GetShoppableQuantityUseCase,
    val getLastReservedProductAmountUseCase: GetLastReservedProductAmountUseCase,
    val quateVelSmallLandaRoViewDataFactory: QuateVelSmallLandaRoViewDataFactory,
    val availabilityLabelFactory: AvailabilityLabelFactory,
    val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
) : Mapper<ProductMapperParams, VariationGroupProductCardViewData> {

    /** The small offer card of the large card mapper's params (its product, list and analytics data). */
    fun create(params: LargeProductCardViewDataMapperParams): VariationGroupProductCardViewData =
        map(ProductMapperParams(params))

    override fun map(params: ProductMapperParams): VariationGroupProductCardViewData {
        val product = params.product
        // These three basket facts are only consumed by toBasketButtonViewData.
        val canBeAddedToBasket = canProductBeAddedToBasketUseCase.invoke(product)
        val shoppableQuantity = getShoppableQuantityUseCase.invoke(product)
        val lastReservedAmount = getLastReservedProductAmountUseCase.invoke(product)
        val label = product.toLabelViewData()
        val availabilityLabel = availabilityLabelFactory.create(product)
        val bonus = product.toBonusViewData()
        // One snapshot of the current assignments supplies both button experiment flags below.
        val assignments = observeAssignmentsUseCase.repository.observeAssignments().value
        val images = product.images.toImageViewData()
        val summary = product.toSummaryViewData()
        val info = product.toInfoViewData()
        val bonusViewData = product.toBonusViewData()
        val isButtonVariantAssigned = assignments.isAssigned(Experiment.ProductCardButton.variant)
        val isButtonExperimentUnassigned = !assignments.contains(Experiment.ProductCardButton)
        // The basket button is only built when there is no bonus view data.
        val basketButton = if (bonus == null) {
            product.toBasketButtonViewData(
                lastReservedAmount,
                shoppableQuantity,
                canBeAddedToBasket,
                isButtonVariantAssigned,
                isButtonExperimentUnassigned,
            )
        } else {
            // With bonus data present there is no button, and so nothing to wrap further down.
            null
        }
        // Wrap the button when the variation group experiment is assigned.
        val variationBasketButton =
            if (isVariationGroupAssignedUseCase.invoke(Experiment.VariationGroup.variant) && basketButton != null) {
                // Reached only when the use case reports the variant assigned and a button exists;
                // the use case is asked first, so it runs on every call.
                VariationGroupBasketButtonViewData(basketButton)
            } else {
                // Variant assigned with a button gives the wrapper; variant not assigned gives the
                // plain button; no button gives null either way.
                basketButton
            }
        val availability = product.toAvailabilityViewData()
        // A non-null availability label changes the label options used for the labels.
        val labels = product.toLabelsViewData(product.labelOptions(availabilityLabel != null))
        val shield = quateVelSmallLandaRoViewDataFactory.shieldMapper.map(product)
        // Large shields are shown in their small form.
        val smallShield = if (shield != null) {
            if (shield is LandaRoViewData.Large) LandaRoViewData.Small(shield.content) else shield
        } else {
            null
        }
        val isBonusProduct = product.isBonusProduct()
        // The possibly wrapped button goes in the basket button slot; arguments are positional and
        // must match the constructor order.
        return VariationGroupProductCardViewData(
            images,
            summary,
            info,
            availabilityLabel,
            variationBasketButton,
            labels,
            availability,
            smallShield,
            label,
            bonusViewData,
            isBonusProduct,
            product,
            params.position,
            params.origin,
        )
    }
}
