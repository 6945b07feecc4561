/*
 * Turns one product into the data for its product card. map asks the injected use cases and
 * factories about the product, reads the current experiment assignments, runs the product's view
 * data converters, and packs the results into one ProductCardViewData with the list position and
 * origin taken from the params. create adapts the large card mapper's params and narrows map's
 * result to a large offer card.
 */
package productview

import app.campaign2.ObserveAssignmentsUseCase
import basket.CanProductBeAddedToBasketUseCase
import basket.GetLastReservedProductAmountUseCase
import listdomain.GetShoppableQuantityUseCase
import quatevel.QuateVelSmallLandaRoViewDataFactory
import quatevel.isBonusProduct
import quatevel.toBonusViewData
import landaro.LandaRoViewData
import experiments.Experiment
import labeloptions.labelOptions
import productcard.AvailabilityLabelFactory
import mapping.Mapper
import mapping.ProductMapperParams
import app.model.basket.ProductCardViewData
import bonus.LargeOfferProductCardViewData
import productcard.LargeProductCardViewDataMapperParams
import productimages.toImageViewData
import viewdata.toAvailabilityViewData
import viewdata.toBasketButtonViewData
import viewdata.toInfoViewData
import viewdata.toLabelViewData
import viewdata.toLabelsViewData
import viewdata.toSummaryViewData

/**
 * The mapper holds only these collaborators, and each map call queries them afresh for the given
 * product.
 */
class BasketProductViewMapper(
    val canProductBeAddedToBasketUseCase: CanProductBeAddedToBasketUseCase,
    val getShoppableQuantityUseCase: GetShoppableQuantityUseCase,
    val getLastReservedProductAmountUseCase: GetLastReservedProductAmountUseCase,
    val quateVelSmallLandaRoViewDataFactory: QuateVelSmallLandaRoViewDataFactory,
    val availabilityLabelFactory: AvailabilityLabelFactory,
    val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
) : Mapper<ProductMapperParams, ProductCardViewData> {

    /** The large offer card of the large card mapper's params (its product, list and analytics data). */
    fun create(params: LargeProductCardViewDataMapperParams): LargeOfferProductCardViewData =
        map(ProductMapperParams(params)) as LargeOfferProductCardViewData

    override fun map(params: ProductMapperParams): ProductCardViewData {
        val product = params.product
        // Basket eligibility, shoppable quantity and last reserved amount are used only by
        // toBasketButtonViewData below.
        val canBeAddedToBasket = canProductBeAddedToBasketUseCase.invoke(product)
        val shoppableQuantity = getShoppableQuantityUseCase.invoke(product)
        val lastReservedAmount = getLastReservedProductAmountUseCase.invoke(product)
        val label = product.toLabelViewData()
        // Whether this label is null later decides the label options passed to toLabelsViewData.
        val availabilityLabel = availabilityLabelFactory.create(product)
        val bonus = product.toBonusViewData()
        // Reads the assignments' current value once, so both button experiment flags come from the
        // same snapshot.
        val assignments = observeAssignmentsUseCase.repository.observeAssignments().value
        val images = product.images.toImageViewData()
        val summary = product.toSummaryViewData()
        val info = product.toInfoViewData()
        val bonusViewData = product.toBonusViewData()
        val isButtonVariantAssigned = assignments.isAssigned(Experiment.ProductCardButton.variant)
        // Two distinct flags reach the button builder: whether the button variant is assigned, and
        // whether the button experiment is missing from the assignments altogether.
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
            // So a product with bonus data gets no basket button, whatever the basket facts say.
            null
        }
        val availability = product.toAvailabilityViewData()
        val labels = product.toLabelsViewData(product.labelOptions(availabilityLabel != null))
        // May be null; only a Large shield is converted, and it keeps its content.
        val shield = quateVelSmallLandaRoViewDataFactory.shieldMapper.map(product)
        // Large shields are shown in their small form.
        val smallShield = if (shield != null) {
            if (shield is LandaRoViewData.Large) LandaRoViewData.Small(shield.content) else shield
        } else {
            null
        }
        val isBonusProduct = product.isBonusProduct()
        // Arguments are positional, so this order must follow the ProductCardViewData constructor.
        return ProductCardViewData(
            images,
            summary,
            info,
            availabilityLabel,
            basketButton,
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
