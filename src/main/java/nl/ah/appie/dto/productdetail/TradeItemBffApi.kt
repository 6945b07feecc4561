/*
 * Holds the trade item data of a product detail as an immutable record, with identifiers and
 * ingredient statements as strings and every other section as a nested BffApi object or list of
 * them. Each property is nullable and defaults to null, so an instance can be built from any
 * subset of fields. Readers must null-check each section, and an empty list is distinct from a
 * missing one. Equality, hashing, copy and toString are derived from all listed properties.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so property
 * names survive in release builds for anything that reads or fills them by name.
 */
@Keep
data class TradeItemBffApi(
    val gln: String? = null,
    val gtin: String? = null,
    val additionalTradeItemIdentification: List<AdditionalTradeItemIdentificationBffApi>? = null,
    val alcoholInformation: AlcoholInformationBffApi? = null,
    val allergenInformation: List<AllergenInformationBffApi>? = null,
    val animalFeeding: AnimalFeedingBffApi? = null,
    val certificationInformation: List<CertificationInformationBffApi>? = null,
    val consumerInstructions: ConsumerInstructionsBffApi? = null,
    val dairyFishMeatPoultryInformation: DairyFishMeatPoultryInformationBffApi? = null,
    val foodAndBeverageIngredientStatement: String? = null,
    val foodAndBeveragePreparationServing: FoodAndBeveragePreparationServingBffApi? = null,
    val gdsnClassification: GdsnClassificationBffApi? = null,
    val healthRelatedInformation: HealthRelatedInformationBffApi? = null,
    val healthcareInformation: HealthcareInformationBffApi? = null,
    val healthWellnessPackagingMarking: HealthWellnessPackagingMarkingBffApi? = null,
    val marketingInformationModule: MarketingInformationBffApi? = null,
    val nonfoodIngredientStatement: String? = null,
    val nutritionalInformation: NutritionalInformationBffApi? = null,
    val packagingMarking: PackagingMarkingBffApi? = null,
    val pharmaceuticalInformation: PharmaceuticalInformationBffApi? = null,
    val placeOfItemActivity: PlaceOfItemActivityBffApi? = null,
    val referencedFileDetailInformation: List<ReferencedFileDetailInformationBffApi>? = null,
    val regulatoryInformation: List<RegulatoryInformationBffApi>? = null,
    val safetyDataSheetInformation: List<SafetyDataSheetInformationBffApi>? = null,
    val salesInformation: SalesInformationBffApi? = null,
    val contactInformation: List<TradeItemContactInformationBffApi>? = null,
    val description: TradeItemDescriptionBffApi? = null,
    val lifespan: TradeItemLifespanBffApi? = null,
    val measurements: TradeItemMeasurementsBffApi? = null,
)
