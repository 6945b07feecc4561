/*
 * Turns a product-detail response (ProductDetailsBffApi and its TradeItemBffApi) into the
 * ProductFirModel that groups the product's detail sections. toProductDetailModel builds each
 * section from the input: contents and weight, descriptions, contacts, feature icons, ingredients,
 * origin, preservation, nutrition, usage and safety, sales information, Nutri-Score and CO2.
 * Nutrition, usage and sales come from private TradeItemBffApi extensions, and small list helpers
 * join strings. The sections do not depend on each other, so they can be built in any order. When
 * the trade item is absent, contents, preservation and nutrition fall back to default-constructed
 * models and the other trade-item sections become null.
 */
package mapper2

import app.helpers.capitalizeFirst
import app.helpers.joinNonBlank
import app.helpers.moveItem
import mapping.TimeLabelMapper
import app.fir.model.CommunicationChannel
import app.fir.model.FeatureType
import app.fir.model.FirCo2Model
import app.fir.model.FirContactsModel
import app.fir.model.FirContentAndWeightModel
import app.fir.model.FirDescriptionModel
import app.fir.model.FirExtraInformationModel
import app.fir.model.FirIngredientModel
import app.fir.model.NutritionValuesModel
import app.fir.model.NutritionalValueModel
import app.fir.model.OriginModel
import app.fir.model.PreservingModel
import app.fir.model.ProductDetailPropertyModel
import app.fir.model.ProductFirFeatureIconModel
import app.fir.model.ProductFirModel
import app.fir.model.UniformIdentifier
import app.fir.model.UsageModel
import nl.ah.appie.dto.productdetail.AllergenBffApi
import nl.ah.appie.dto.productdetail.CodeWithLabelBffApi
import nl.ah.appie.dto.productdetail.ProductActivityDetailsBffApi
import nl.ah.appie.dto.productdetail.ProductDetailsBffApi
import nl.ah.appie.dto.productdetail.TradeItemBffApi
import app.checkout7.NutriScoreGrade
import java.text.DecimalFormat
import kotlin.math.floor

/**
 * Shared formatter that keeps at most one decimal and drops a trailing zero, for example 2.0 gives
 * "2" and 3.14 gives "3.1". Because no locale is passed, the decimal separator follows the default
 * locale.
 */
private val oneDecimalFormat: DecimalFormat = DecimalFormat("0.#")

/**
 * Compared case-insensitively with a certification's agency in toSalesInfomration to choose which
 * certification numbers are shown.
 */
private val agencyCodes = listOf("KOAG", "")
/**
 * Compared with the type code value of each additional trade item identification to choose the
 * registration numbers.
 */
private val identificationTypeCodes = listOf("", "", "")

/**
 * A null list gives an empty list. A null value or label becomes an empty string instead of
 * dropping the entry.
 */
private fun List<CodeWithLabelBffApi>?.mapToCodeLabelPairs(): List<ProductFirFeatureIconModel> =
    orEmpty().map { api ->
        val value = api.value.orEmpty()
        val label = api.label.orEmpty()
        ProductFirFeatureIconModel(value, label)
    }

/**
 * Returns null when no activity has that type code value, including when the list is empty. Only
 * the first match is used, so later activities of the same type are ignored.
 */
fun findByType(type: String, activities: List<ProductActivityDetailsBffApi>): ProductActivityDetailsBffApi? =
    activities.firstOrNull { it.typeCode?.value == type }

// Joins the containment label with the allergens that have this level of containment
private fun buildAllergenStatement(containmentCode: String, allergens: List<AllergenBffApi>): String? {
    // The heading comes from the first allergen at this containment level, so all matching
    // allergens share that one label.
    val title = allergens.find { it.levelOfContainmentCode?.value == containmentCode }
        ?.levelOfContainmentCode?.label
    // Allergens without a type label are skipped rather than shown blank.
    val substances = allergens.filter { it.levelOfContainmentCode?.value == containmentCode }
        .mapNotNull { it.typeCode?.label }
    // Returning null lets the caller skip a containment level that has no heading or no named
    // substances.
    if (title == null || substances.isEmpty()) return null
    // Example: two CONTAINS allergens labelled "Milk" and "Egg" give the heading followed by
    // "Milk, Egg".
    return "" + title + "" + substances.joinToString(", ")
}

/**
 * Collects three sales extras. The first is the labels of the consumer sales conditions. The
 * second is the numbers of the first certification whose agency matches agencyCodes. The third is
 * the matching identifications, each written as "label value". Missing parts become an empty list
 * or an empty string.
 */
private fun TradeItemBffApi.toSalesInfomration(): FirExtraInformationModel {
    val deliveryStatement = this.salesInformation?.consumerSalesConditionCode?.mapNotNull { it.label } ?: emptyList()
    // Only the first matching certification is used. Its item values are joined one per line, and
    // a null value becomes an empty string.
    val agencyCode = this.certificationInformation?.firstOrNull {
        it.agency?.let { agency -> agencyCodes.any { code -> agency.equals(code, ignoreCase = true) } } == true
    }?.items?.joinToString("\n") { it.value.orEmpty() }
    // The `in` check compares the type code value with every entry of identificationTypeCodes. A
    // missing type code compares as null.
    val registrationNumber = this.additionalTradeItemIdentification?.filter { identification ->
        identification.typeCode?.value in identificationTypeCodes
    }?.map { "${it.typeCode?.label.orEmpty()} ${it.value}" } ?: emptyList()
    return FirExtraInformationModel(deliveryStatement, registrationNumber, agencyCode.orEmpty())
}

/**
 * An empty list gives an empty string, because joinToString adds no separator when there is at
 * most one element.
 */
private fun List<String>.joinToCommaOrEmpty(): String {
    return joinToString(", ")
}

/**
 * Joins the strings with nothing between them, so entries run together. An empty list gives an
 * empty string.
 */
private fun List<String>.simpleListToFBping(): String {
    return joinToString("")
}

/**
 * Puts each entry on its own line. An empty list gives an empty string.
 */
private fun List<String>.joinToNewLineOrEmpty(): String {
    return joinToString("\n")
}

/**
 * Only the first nutrient header is read, so any further headers do not appear in the nutrition
 * section.
 */
private fun TradeItemBffApi.toNutritionInformation(): NutritionValuesModel {
    val nutritionalInformation = this.nutritionalInformation
    val header = nutritionalInformation?.nutrientHeaders?.firstOrNull()
    // Only the first daily intake reference is kept. It becomes an empty string when none exists.
    val referenceIntake = header?.dailyValueIntakeReference?.firstOrNull().orEmpty()
    // Builds a heading such as "Per 100 gram." from the basis quantity and its unit label. It
    // becomes an empty string when the header has no basis quantity.
    val ahInfo = header?.nutrientBasisQuantity?.let {
        val server = it.value?.let { value -> oneDecimalFormat.format(value) }.orEmpty()
        val unitServer = it.measurementUnitCode?.label.orEmpty()
        "Per $server $unitServer."
    }.orEmpty()

    val nutritionDetails = header?.nutrientDetail
    // Builds one row per nutrient detail, using only the first contained quantity of each detail.
    val nutritionValues =  nutritionDetails?.map { nutritionalDetail ->
        val firstNutritionQuantity = nutritionalDetail.quantityContained?.firstOrNull()
        val concentrationValue = firstNutritionQuantity?.value?.let { oneDecimalFormat.format(it) }
        val measurementUnit = firstNutritionQuantity?.measurementUnitCode?.value.orEmpty()
        val containedQuantity = "$concentrationValue $measurementUnit"
        // A LESS_THAN precision code puts "<" before the quantity, for example "<0.5 g".
        val label = if (nutritionalDetail.measurementPrecisionCode?.value.orEmpty() == "LESS_THAN") {
            "<$containedQuantity"
        } else {
            containedQuantity
        }
        val shortDescription = nutritionalDetail.nutrientTypeCode?.label.orEmpty().capitalizeFirst()
        // The percentage is formatted with one decimal and gets "%" appended. A LESS_THAN
        // precision code adds "<", so 1.0 becomes "<1%". A missing percentage gives an empty
        // string.
        val dailyPrecentage = nutritionalDetail.dailyValueIntakePercent
            ?.let { oneDecimalFormat.format(it) }
            ?.let { if (it.isNotBlank()) "$it%" else it }
            ?.let {
                if (nutritionalDetail.dailyValueIntakePercentMeasurementPrecisionCode?.value.orEmpty() == "LESS_THAN") {
                    "<$it"
                } else {
                    it
                }
            }
            .orEmpty()
        val source = nutritionalDetail.nutrientSource.joinNonBlank(System.lineSeparator())
        // The arguments are positional: the percentage, the quantity string, the capitalised
        // nutrient name, then the sources. The energy merge below reads these fields back.
        NutritionalValueModel(dailyPrecentage, label, shortDescription, source)
    }?.toMutableList() ?: emptyList()

    // Two energy rows are merged into one row at the top of the list
    val energyEntries = nutritionValues.filter { it.label == "Energie" }
    // The merge happens only with exactly two energy rows, for example "1500 kJ" and "360 kcal",
    // which become "1500 kJ (360 kcal)". The percentage and label come from the first row, and the
    // sources of both rows are joined. With one or three energy rows the list stays as it is.
    val energyValues = energyEntries.takeIf { it.size == 2 }?.let {
        val description = "${it[0].description} (${it[1].description})"
        NutritionalValueModel(
            it[0].dailyIntakeValue,
            description,
            it[0].label,
            listOf(it[0].nutrientSources, it[1].nutrientSources).joinNonBlank(System.lineSeparator())
        )
    }

    // A mutable copy is needed because the mapped list may be emptyList() and the rows are
    // reordered here.
    val newNutritionValues = nutritionValues.toMutableList()
    if (energyValues != null) {
        // The original energy rows are removed before the merged row is inserted at index 0, so
        // the energy values appear only once, at the top.
        newNutritionValues.removeAll(energyEntries)
        newNutritionValues.add(0, energyValues)
    }

    val nutritionInformation = NutritionValuesModel(
        dailyIntakeValueReference = referenceIntake,
        servingSizeDescription = ahInfo,
        nutritionalValues = newNutritionValues
    )

    return nutritionInformation
}




/**
 * Gathers usage, preparation, pharmaceutical, age, pregnancy and GHS safety texts. Most list
 * fields are concatenated with no separator, and a missing field becomes an empty string.
 */
private fun TradeItemBffApi.toUsageAndSafetyInformation(): UsageModel {
    val servingsInformation = this.foodAndBeveragePreparationServing?.preparationServing
    // A missing poultry bacteria flag counts as false, so the warning logo is shown only when the
    // source sets it.
    val seaFood = this.consumerInstructions?.bacteriaWarningLogoPoultry ?: false
    val ageIndicationManual = this.consumerInstructions?.usageInstructions?.simpleListToFBping().orEmpty()
    val usagAtgeInstruction = this.healthcareInformation?.itemUsageAgeDescription.orEmpty()
    // Both ages go through TimeLabelMapper, and its results are passed on unchanged.
    val minAge = TimeLabelMapper.toUnitOfTimeLabel(this.healthcareInformation?.itemMinimumUsageAge)
    val maxAge = TimeLabelMapper.toUnitOfTimeLabel(this.healthcareInformation?.itemMaximumUsageAge)
    // Reads the instructions and serving suggestions of every preparation serving, skips nulls and
    // concatenates them.
    val servingInstruction = servingsInformation?.mapNotNull { it.instructions }?.simpleListToFBping().orEmpty()
    val servingSuggestion = servingsInformation?.mapNotNull { it.servingSuggestion }?.simpleListToFBping().orEmpty()
    // Only the first dosage's recommendation is used.
    val dosageRecommendation = this.pharmaceuticalInformation?.dosages?.firstOrNull()?.recommendation?.simpleListToFBping().orEmpty()
    val sideEffects = this.pharmaceuticalInformation?.drugSideEffectsAndWarnings?.simpleListToFBping().orEmpty()
    val safetyInformationPregnant = this.healthcareInformation?.usageDuringPregnancyCode?.label.orEmpty()
    val safetyInformationBreastFeeding = this.healthcareInformation?.usageDuringBreastFeedingCode?.label.orEmpty()

    // Collects signal word labels from every safety data sheet and removes duplicates, so a word
    // shared by several sheets appears once.
    val signalWordsCode =  this.safetyDataSheetInformation?.let { safetyList ->
        safetyList.mapNotNull { it.ghsDetail?.ghsSignalWordsCode?.label }.distinct().simpleListToFBping()
    }.orEmpty()

    // Hazard statements from all sheets are deduplicated. Each one is shown as its non-empty
    // description text, or else as its code label. mapNotNull drops statements that have neither.
    val hazardStatement =  this.safetyDataSheetInformation?.let { safetyList ->
        val hazards = safetyList.flatMap { it.ghsDetail?.hazardStatement.orEmpty() }.distinct()
            hazards.mapNotNull { hazard ->
            hazard.description?.takeIf { it.isNotEmpty() }?.let {  description ->
                description.simpleListToFBping()
            } ?: hazard.code?.label
        }.simpleListToFBping()
    }.orEmpty()


    // Uses the same description-then-code-label rule as the hazard statements, applied to
    // precautionary statements.
    val precautionaryStatement = this.safetyDataSheetInformation?.let { safetyList ->
        val precautions = safetyList.flatMap { it.ghsDetail?.precautionaryStatement.orEmpty() }.distinct()
        precautions.mapNotNull { precaution ->
            precaution.description?.takeIf { it.isNotEmpty() }?.let { description ->
                description.simpleListToFBping()
            } ?: precaution.code?.label
        }.simpleListToFBping()
    }.orEmpty()

    // Only the first referenced file is used. Without one, a default UniformIdentifier() is
    // passed.
    val referenceFile =  this.referencedFileDetailInformation?.firstOrNull()
        ?.let {
            UniformIdentifier(uniformResourceIdentifier = it.uniformResourceIdentifier.orEmpty(), fileTypeCode = it.typeCode?.value.orEmpty())
        } ?: UniformIdentifier()



    val usage = UsageModel(
        showBacteriaWarningLogoPoultry = seaFood,
        usageInstructions = ageIndicationManual,
        usageAgeDescription = usagAtgeInstruction,
        minimumUsageAge = minAge,
        maximumUsageAge = maxAge,
        preparationInstructions = servingInstruction,
        servingSuggestions = servingSuggestion,
        dosageRecommendation = dosageRecommendation,
        drugSideEffects = sideEffects,
        usageDuringPregnancy = safetyInformationPregnant,
        usageDuringBreastFeeding = safetyInformationBreastFeeding,
        gHSSignalWords = signalWordsCode,
        hazardStatements = hazardStatement,
        precautionaryStatements = precautionaryStatement,
        uniformIdentifier = referenceFile
    )

    return usage
}
/**
 * Public entry point. Each local value below builds one section straight from this response, then
 * all of them are passed by name into ProductFirModel.
 */
fun ProductDetailsBffApi.toProductDetailModel(): ProductFirModel {

    val tradeItem = this.tradeItem

    val contentAndWeightModel = tradeItem?.let { trade ->
        val servingsDescription: String = trade.foodAndBeveragePreparationServing
            ?.servingQuantityInformation?.let {
                // The range appears only when both the minimum and maximum unit counts exist. Both
                // are cut to whole numbers, so 4.0 and 6.0 give "4 - 6".
                val minToMaxRange = it.numberOfSmallestUnitsPerPackage?.toLong()?.let { quantityPerPackage ->
                    it.maximumNumberOfSmallestUnitsPerPackage?.let { maxValue -> "$quantityPerPackage - ${maxValue.toLong()}" }
                }
                val servingQuantities = it.numberOfServingsPerPackage?.let { servings -> oneDecimalFormat.format(servings) }
                // The servings count comes first and the unit range second, one per line. Absent
                // parts are dropped.
                val trailer = listOf(servingQuantities, minToMaxRange).filterNotNull().joinToNewLineOrEmpty()
                trailer
            }.orEmpty()
        // Uses the value of the precision code's name entry that has a particular language code,
        // or an empty string when there is none.
        val namePercision = trade.foodAndBeveragePreparationServing?.servingQuantityInformation?.numberOfServingsPerPackageMeasurementPrecisionCode?.ahCodeName?.firstOrNull {
            it.languageCode == ""
        }?.value.orEmpty()
        // No serving information gives an empty description. Otherwise the precision name and the
        // servings text are joined with a space.
        val description = if (servingsDescription.isEmpty()) {
            ""
        } else {
            listOf(namePercision, servingsDescription).joinToString(" ")
        }

        // The quantity with an empty unit code is moved to the front
        val netContentQuantities = trade.measurements?.netContent?.toCollection(ArrayList())
            ?.also { quantities ->
                quantities.moveItem(quantities.indexOfFirst { it.measurementUnitCode?.value == "" }, 0)
            }
            ?.map {
                // Whole numbers lose their decimals and other values use toString, then the dot
                // becomes a comma. So 500.0 gives "500" and 1.5 gives "1,5", followed by the unit
                // label.
                val unitNumber = it.value?.let { it ->
                    if (floor(it) == it) {
                        it.toInt().toString()
                    } else {
                        it.toString()
                    }
                }.orEmpty().replace(".", ",")
                val unitCode = it.measurementUnitCode?.label.orEmpty()
                "$unitNumber $unitCode"
            }.orEmpty()

        // True when any regulatory entry has the E_MARK regulation type code. Missing data gives
        // false.
        val netContainEUmerck = trade.regulatoryInformation?.any {
            it.regulationTypeCode?.any { code -> code.value == "E_MARK" } == true
        } == true
        val netContentStatement =  trade.measurements?.netContentStatement.orEmpty()
        // Builds the drained weight as a one-decimal value and its unit label. It becomes an empty
        // string when there is no drained weight.
        val netContentWeight = trade.measurements?.weight?.drainedWeight?.let {
            val unit = it.value?.let { value -> oneDecimalFormat.format(value) }.orEmpty()
            val label = it.measurementUnitCode?.label
            val weight = "$unit $label"
            weight
        }
        // Each header's basis descriptions are joined with ". ". Blank results are dropped, and
        // the headers are then joined with ". " too.
        val descriptionWidth = trade.nutritionalInformation?.nutrientHeaders?.mapNotNull {
            it.nutrientBasisQuantityDescription?.joinToString(". ")
        }?.filter { it.isNotBlank() }?.joinToString(". ")
        // The constructor arguments are positional, so their order must follow the
        // FirContentAndWeightModel parameters.
        FirContentAndWeightModel(netContentStatement, netContentWeight ?: "", netContainEUmerck, netContentQuantities, description, descriptionWidth.orEmpty())
    } ?: FirContentAndWeightModel()

    // Features are appended in source order. The regulated product name is then put at the front,
    // and the classification name later goes before it. Empty descriptions are filtered at the
    // end.
    val descriptionsModel = tradeItem?.let { trade ->
        val descriptionList = ArrayList<FirDescriptionModel>()
        trade.alcoholInformation?.percentageOfAlcoholByVolume?.let {
            descriptionList.add(
                FirDescriptionModel(FeatureType.ALCOHOL, oneDecimalFormat.format(it.toDouble()))
            )
        }

        // An empty label list still adds an entry with an empty description, which the final
        // filter removes. The same applies to the entries built the same way after it.
        trade.animalFeeding?.targetedConsumptionBy?.mapNotNull { it.label }?.joinToCommaOrEmpty()?.let {
            descriptionList.add(
                FirDescriptionModel(FeatureType.ANIMAL_TYPE, it)
            )
        }

        trade.animalFeeding?.type?.mapNotNull { it.label }?.joinToCommaOrEmpty()?.let {
            descriptionList.add(
                FirDescriptionModel(FeatureType.ANIMAL_FEED_TYPE, it)
            )
        }

        trade.dairyFishMeatPoultryInformation?.fishReportingInformation?.catchInformation?.catchMethodCode?.mapNotNull { it.label }?.joinToCommaOrEmpty()?.let {
            descriptionList.add(
                FirDescriptionModel(FeatureType.FISH_CATCH, it)
            )
        }

        trade.dairyFishMeatPoultryInformation?.fishReportingInformation?.catchInformation?.catchAreaCode?.mapNotNull { it.label }?.joinToCommaOrEmpty()?.let {
            descriptionList.add(
                FirDescriptionModel(FeatureType.FISH_CATCH_AREA, it)
            )
        }

        // Added only when at least one product name entry is non-empty. Its entries are joined one
        // per line.
        trade.description?.regulatedProductName?.takeIf { it.any { item -> item.isNotEmpty() } }?.let {
            descriptionList.add(0, FirDescriptionModel(null, it.joinToNewLineOrEmpty()))
        }

        trade.healthRelatedInformation?.let {
            it.compulsoryAdditiveLabelInformation?.let {
                descriptionList.add(FirDescriptionModel(null, it.joinToNewLineOrEmpty()))
            }
            it.healthClaimDescription?.let {
                descriptionList.add(FirDescriptionModel(null, it.joinToNewLineOrEmpty()))
            }
            it.sunProtectionFactor?.let {
                descriptionList.add(FirDescriptionModel(FeatureType.SUN_PROTECTION, it))
            }
        }

        trade.nutritionalInformation?.nutritionalClaim?.let {
            descriptionList.add(FirDescriptionModel(null, it.joinToNewLineOrEmpty()))
        }

        // Each dosage's form references are joined with commas, and blank results are dropped. The
        // dosages then go one per line, and the entry is added only when at least one remains.
        trade.pharmaceuticalInformation?.dosages?.takeIf { it.isNotEmpty() }
            ?.mapNotNull { dosageInformation ->
                dosageInformation.formTypeCodeReference?.let { arrays -> arrays.joinToCommaOrEmpty() }
            }
            ?.filterNot { it.isBlank() }
            ?.takeIf { it.isNotEmpty() }
            ?.let { it ->
                descriptionList.add(FirDescriptionModel(FeatureType.DOSAGE, it.joinToNewLineOrEmpty()))
            }

        // The first classification whose system code value is "76" or "85" puts its label at index
        // 0, ahead of the product name.
        trade.gdsnClassification?.additionalTradeItemClassification?.firstOrNull {
            it.additionalTradeItemClassificationSystemCode?.value == "76" ||
                    it.additionalTradeItemClassificationSystemCode?.value == "85"
        }?.let { classification ->
            val name = classification.additionalTradeItemClassificationSystemCode?.label.orEmpty()
            descriptionList.add(0, FirDescriptionModel(null, name))
        }
        // Returns null instead of an empty list when no entry has a non-empty description.
        descriptionList.filter { it.description.isNotEmpty() }.takeIf { it.isNotEmpty() }
    }
    // Uses only the first contact with the matching contact type code. Its channels from every
    // target market are flattened into one list.
    val contactAddress = tradeItem?.contactInformation?.firstOrNull {
        it.contactTypeCode?.value == ""
    }?.let { contact ->
        val communicationChannels = contact.targetMarketCommunicationChannel?.flatMap {
            it.communicationChannel.orEmpty()
        }?.mapNotNull {
            val value = it.value?.run {
                if (it.code?.value == "WEBSITE" && !Regex("^(http|https)://").containsMatchIn(this)) "https://$this" else this
            }

            // Unrecognised codes map to UNKNOWN and keep their channel, while a null code gives
            // null so the channel is dropped.
            val channelType = when (it.code?.value) {
                "FAX" -> CommunicationChannel.ChannelType.FAX
                "TEL" -> CommunicationChannel.ChannelType.TEL
                "EMAIL" -> CommunicationChannel.ChannelType.EMAIL
                "SOCIAL_MEDIA" -> CommunicationChannel.ChannelType.SOCIAL_MEDIA
                "WEBSITE" -> CommunicationChannel.ChannelType.WEBSITE
                null -> null
                else -> CommunicationChannel.ChannelType.UNKNOWN
            }
            // A channel without a type or a value is left out.
            if (channelType != null && value != null) {
                CommunicationChannel(channelType, value)
            } else {
                null
            }
        } ?: emptyList()
        FirContactsModel(
            address = contact.contactAddress,
            name = contact.contactName,
            communicationChannels = communicationChannels
        )
    }

    // Icon order is GHS pictograms, then the regulatory permit icon, packaging accreditation
    // marks, diet and allergen marks, and free-from marks. A B Corporation icon may be added at
    // the end.
    val icons = tradeItem?.let { trade ->
        fun ProductDetailsBffApi.hasTag(tag: String): Boolean =
            this.productCard.properties?.get("da_accreditation")?.contains(tag) ?: false

        val certifiedB = "CERTIFIED_B_CORPORATION"
        val bCorporation = hasTag(certifiedB)
        val bCorpIcon = ProductFirFeatureIconModel(certifiedB, "Certified B Corporation")

        // Pictogram codes are gathered from every safety data sheet, leaving out NO_PICTOGRAM.
        val pictogramIcons = trade.safetyDataSheetInformation?.flatMap { it.ghsDetail?.ghsSymbolDescriptionCode.orEmpty() }
            ?.filter { it.value != "NO_PICTOGRAM" }


        // Permit numbers of the regulatory entries with the matching regulation type are joined
        // with commas. takeIf makes this null when no entry matches, so no icon is created.
        val dutchLicenses = trade.regulatoryInformation
            ?.filter { items -> items.regulationTypeCode?.any { it.value == "" } == true }
            ?.takeIf { it.isNotEmpty() }
            ?.mapNotNull { item ->
                item.permitIdentification?.joinToCommaOrEmpty()
            }
            ?.joinToCommaOrEmpty()

        val regulatoryIcon = dutchLicenses?.let { list ->
            ProductFirFeatureIconModel("", list)
        }

        val pictogramIconsMapped = pictogramIcons.mapToCodeLabelPairs()
        val regulatoryIcons = regulatoryIcon?.let { listOf(it) } ?: emptyList()
        val finalIcons = pictogramIconsMapped + regulatoryIcons

        // Joins both accreditation code lists, then removes the BEWUSTE_KEUZE and GEZONDERE_KEUZE
        // codes.
        val packagingImages = trade.packagingMarking?.let { pm ->
            pm.labelAccreditationCode.orEmpty() +
                    pm.localPackagingMarkedLabelAccreditationCodeReference.orEmpty()
        }.orEmpty().filter {
            it.value != "BEWUSTE_KEUZE" && it.value != "GEZONDERE_KEUZE"
        }

        // When the health wellness marking is absent, both lists map to empty lists.
        val healthWellnessImages = trade.healthWellnessPackagingMarking.let { hw ->
            hw?.packagingMarkedDietAllergenCode.mapToCodeLabelPairs() + hw?.packagingMarkedFreeFromCode.mapToCodeLabelPairs()
        }

        val wellnessImages = (finalIcons + packagingImages.mapToCodeLabelPairs() + healthWellnessImages)
        // The B Corporation icon is added only when the tag is present and an equal icon is not
        // already in the list, which avoids a duplicate.
        if (bCorporation && !wellnessImages.contains(bCorpIcon)){
           wellnessImages + bCorpIcon
        } else {
            wellnessImages
        }
    }

    val ingredients = tradeItem?.let { trade ->
        val allergens = mutableListOf<String>()
        // Allergen items from every allergen information entry are pooled before the statements
        // are built.
        val allergenInfo = trade.allergenInformation?.mapNotNull { it.items }?.flatten().orEmpty()
        if (allergenInfo.isNotEmpty()) {
            // The CONTAINS statement comes before MAY_CONTAIN. Each is added only when
            // buildAllergenStatement returns text.
            buildAllergenStatement("CONTAINS", allergenInfo)?.let { allergens.add(it) }
            buildAllergenStatement("MAY_CONTAIN", allergenInfo)?.let { allergens.add(it) }
        }
        val nonfoodIngredients = trade.nonfoodIngredientStatement
            ?.split(*charArrayOf())
            ?.map {
                // A part with exactly four ";" fields is written as "a: b c (d)". Any other part
                // is kept unchanged.
                val nonFood = it.split(";")
                if (nonFood.size == 4) {
                    "${nonFood[0]}: ${nonFood[1]} ${nonFood[2]} (${nonFood[3]})"
                } else {
                    it
                }
            }.orEmpty()

        val animelFeeding = listOfNotNull(trade.animalFeeding?.compositionStatement)

        val ingredientStatement = trade.foodAndBeverageIngredientStatement.orEmpty()
        // Highlights come only from the first allergen entry's statement, split on commas without
        // trimming.
        val giftList = trade.allergenInformation?.firstOrNull()?.statement?.split(',') ?: emptyList()
        // The allergen statements are concatenated with no separator. The composition lists the
        // non-food parts first and the animal feed composition after them.
        FirIngredientModel(
            statement = ingredientStatement,
            allergens = allergens.simpleListToFBping(),
            composition = nonfoodIngredients + animelFeeding,
            animalFoodConstituents = trade.animalFeeding?.analyticalConstituentsStatement.orEmpty(),
            statementHighlights = giftList,
            foodAdditives = trade.animalFeeding?.additiveStatement.orEmpty()
        )
    }

    val placeOfProductActivity = tradeItem?.placeOfItemActivity?.placeOfProductActivity
    val origin = placeOfProductActivity?.let { place  ->
        val productActivityDetails = place.productActivityDetails
        // Each activity type uses its first matching activity only.
        val birth = productActivityDetails?.let { findByType("BIRTH", it) }
        val slaughter = productActivityDetails?.let { findByType("SLAUGHTER", it) }
        val rearing = productActivityDetails?.let { findByType("REARING", it) }
        val statements = place.provenanceStatement?.joinToNewLineOrEmpty()
        // Text is built only when the activity has a type label. The label is followed by the
        // region descriptions joined with commas.
        val birthInfo = birth?.typeCode?.label?.let { label ->
            "" + label + "" + birth.regionDescription?.joinToCommaOrEmpty()
        }
        val slaughterInfo = slaughter?.typeCode?.label?.let { label ->
            "" + label + "" + slaughter.regionDescription?.joinToCommaOrEmpty()
        }
        val rearingInfo = rearing?.typeCode?.label?.let { label ->
            "" + label + "" + rearing.regionDescription?.joinToCommaOrEmpty()
        }
        OriginModel(
            countryOfOrigin = statements,
            placeOfBirth = birthInfo,
            placeOfSlaughter = slaughterInfo,
            placeOfRearing = rearingInfo
        )
    }

    // Lifespans after opening are converted by TimeLabelMapper, and null results are dropped. A
    // missing trade item gives a default PreservingModel.
    val lifeSpan =tradeItem?.let {  lifeSpan  ->
        val minimun = lifeSpan.lifespan?.itemPeriodSafeToUseAfterOpening.orEmpty()
            .mapNotNull { it -> TimeLabelMapper.toUnitOfTimeLabel(it) }
        val storageInstructions = lifeSpan.consumerInstructions?.storageInstructions.orEmpty()
        PreservingModel(
            storageInstructions = storageInstructions,
            lifeSpan = minimun
        )
    } ?: PreservingModel()

    // Nutrition falls back to an empty default model, while usage and sales information stay null
    // without a trade item.
    val nutrientDetails = if (tradeItem != null) tradeItem.toNutritionInformation() else NutritionValuesModel()
    val usageAndSafety = tradeItem?.toUsageAndSafetyInformation()
    val salesInformation = tradeItem?.toSalesInfomration()
    val longDescription =  this.productCard.descriptionFull

    // Reads the top-level properties, not the product card's. The first Nutri-Score entry is
    // converted by NutriScoreGrade.fromLabel.
    val nutriScore = this.properties?.let { property ->
        val scores = property[ProductDetailPropertyModel.PropertyType.PROPERTY_NUTRI_SCORE.getValue()]
        scores?.firstOrNull()?.let { score ->
            NutriScoreGrade.fromLabel(score)
        }
    }

    // A verified CO2 value wins and is passed with false. Only when it is absent is the plain CO2
    // value used, passed with true. The result is null when neither exists.
    val co2 = this.productCard.properties?.let { property ->
        val firstCo2Verified = property[ProductDetailPropertyModel.PropertyType.PROPERTY_CO_2_VERIFIED.getValue()]
        val stringCo2Verified = firstCo2Verified?.firstOrNull()
        stringCo2Verified?.let { value ->
            FirCo2Model(false, value)
        }
            ?: run {
                val firstCo2Value = property[ProductDetailPropertyModel.PropertyType.PROPERTY_CO_2_VALUE.getValue()]
                firstCo2Value?.firstOrNull()?.let { value ->
                    FirCo2Model(true, value)
                }
            }
    }

    // All sections are passed by name, so the order of the arguments does not matter here.
    return ProductFirModel (
        contacts = contactAddress,
        contentAndWeight = contentAndWeightModel,
        description = descriptionsModel,
        extraDescription = longDescription,
        extraInformation = salesInformation,
        featureIcons = icons,
        ingredient = ingredients,
        nutriscoreType = nutriScore,
        nutritionValues = nutrientDetails,
        origin = origin,
        preserving = lifeSpan,
        usage = usageAndSafety,
        carbonDioxide = co2
    )
}
