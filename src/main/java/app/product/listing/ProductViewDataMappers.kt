/*
 * Turns each section of a product's FIR data into expandable view data, returning null when the
 * section has nothing worth showing. Each extension function applies its own emptiness rule. It
 * then builds text parts as raw strings, as resource strings with format arguments, or as PdpInfo
 * pairs of text and optional label resource, and joins them with newlines or HTML line breaks.
 * Every constructor gets false as its last argument, which the usage section names isExpanded.
 * ProductViewDataMappers forwards one method to each extension, and the functions share no state.
 */
package app.product.listing

import app.fir.model.CommunicationChannel
import app.fir.model.FeatureType
import app.fir.model.FirCo2Model
import app.fir.model.FirContactsModel
import app.fir.model.FirContentAndWeightModel
import app.fir.model.FirDescriptionModel
import app.fir.model.FirExtraInformationModel
import app.fir.model.FirIngredientModel
import app.fir.model.NutritionValuesModel
import app.fir.model.OriginModel
import app.fir.model.PreservingModel
import app.fir.model.ProductFirFeatureIconModel
import app.fir.model.UsageModel
import app.fir.viewdata.FirClimateViewDataExpandable
import app.fir.viewdata.FirContactsViewDataExpandable
import app.fir.viewdata.FirContentAndWeightViewDataExpandable
import app.fir.viewdata.FirExtraExpandableInfoViewData
import app.fir.viewdata.FirIconListViewDataExpandable
import app.fir.viewdata.FirIconViewData
import app.fir.viewdata.FirIngredientsViewDataExpandable
import app.fir.viewdata.FirOriginViewDataExpandable
import app.fir.viewdata.FirPreservingViewDataExpandable
import app.fir.viewdata.FirShortDescriptionViewDataExpandable
import app.fir.viewdata.FirUsageViewDataExpandable
import app.helpers.joinNonBlank
import app.helpers.TextNormalizer
import app.label.text.ConcatString
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.pdp.IconResourceMap
import app.pdp.PdpInfo
import productdetail.viewdata.NutritionTableEntryViewData
import productdetail.viewdata.NutritionTableViewDataExpandable
import image.source.ImageSource

/**
 * Builds the ingredients section: bolds highlight terms inside the statement, then pairs it with
 * allergens, composition, animal food constituents and additives.
 */
fun FirIngredientModel.toIngredientsViewData(): FirIngredientsViewDataExpandable? {
    // Angle brackets already in the statement are escaped first, so only the <b> tags added below
    // act as markup.
    var strippedStatement: String = TextNormalizer.replaceAll(statement, "<" to "&lt;", ">" to "&gt;")

    // Highlight terms are trimmed, and blank ones or those listed in HIGHLIGHT_EXCLUSIONS are
    // dropped, so no empty or excluded term joins the pattern.
    val highlights = statementHighlights.map { it.trim() }
        .filterNot { it in HIGHLIGHT_EXCLUSIONS || it.isBlank() }

    if (highlights.isNotEmpty()) {

        // Highlights are inserted as escaped literal regex alternatives, and \w* on each side widens a
        // match to the whole word, e.g. "melk" also bolds "melkpoeder".
        val findingRegex = highlights.joinToString("|", "\\w*(", ")\\w*") { Regex.escape(it) }

        // wrap every matched word in bold
        strippedStatement = Regex(findingRegex, RegexOption.IGNORE_CASE)
            .replace(strippedStatement) { "<b>${it.value}</b>" }
    }

    // The statement has no label resource, while the other parts each carry one. Composition lines
    // are joined with newlines, and the list order is the display order.
    val sources = listOf(
        PdpInfo(strippedStatement, null),
        PdpInfo(allergens, 2131953883),
        PdpInfo(composition.joinToString("\n"), 2131953892),
        PdpInfo(animalFoodConstituents, 2131953884),
        PdpInfo(foodAdditives, 2131953898)
    )

    // Returns null when every part is empty; otherwise only non-empty parts are kept, e.g. a
    // statement plus allergens gives two entries.
    return if (sources.any { it.info.isNotEmpty() }) FirIngredientsViewDataExpandable(
        sources.filter { it.info.isNotEmpty() }, false
    ) else null
}

/**
 * Builds one multi-line contact text from name, address, non-social channels and agents, or null
 * when nothing ends up in it.
 */
fun FirContactsModel.toContactsViewData(): FirContactsViewDataExpandable? {
    val agents = this.agents
    val communicationChannels = this.communicationChannels
    val name = this.name
    val address = this.address

    // Name and address count as absent when null or blank, but once any contact exists, a non-null
    // blank name or address is still appended with its newline.
    val hasNoContacts =
        communicationChannels.isEmpty() && (name.isNullOrBlank() && address.isNullOrBlank())
    val stringBuilder = StringBuilder()
    if (!hasNoContacts) {
        name?.let { stringBuilder.append(it).append('\n') }
        address?.let { stringBuilder.append(it).append('\n') }

        // Social media channels are left out and every other channel value gets its own line, so
        // channels that are all social media add nothing.
        communicationChannels.filter { it.type != CommunicationChannel.ChannelType.SOCIAL_MEDIA }
            .forEach { channel -> stringBuilder.append(channel.value).append('\n') }

    }
    // Each agent contributes its non-null name and address as separate lines; agents with neither
    // add only the closing newline, which the suffix removal below drops.
    if (agents.isNotEmpty()) {
        stringBuilder.append(
            agents.flatMap { listOfNotNull(it.name, it.address) }.joinToString("\n")
        ).append(
            '\n'
        )
    }
    // Only the last newline is removed, e.g. name "A" plus one phone "123" gives "A\n123\n", then
    // "A\n123".
    val text = stringBuilder.toString().removeSuffix("\n")
    if (text.isEmpty()) {
        return null
    }
    return FirContactsViewDataExpandable(text, false)
}

/**
 * Always returns a section: amount is the format argument of the first text, and isEstimate picks
 * which of two resources fill the second and third texts.
 */
fun FirCo2Model.toClimateViewData(): FirClimateViewDataExpandable {
    val isEstimateResourceId =
        if (isEstimate) 2131953885 else 2131953886
    val isClimateResourceId =
        if (isEstimate) 2131953890 else 2131953891
    return FirClimateViewDataExpandable(
        ResourceString(2131953887, listOf(amount)),
        ResourceString(isEstimateResourceId, null), ResourceString(isClimateResourceId, null), false
    )
}

fun FirContentAndWeightModel.toContentAndWeightViewData(): FirContentAndWeightViewDataExpandable? {
    // Empty values become null and drop out, so each remaining value is a ResourceString with that
    // value as its format argument, e.g. only portionSize set gives one entry.
    val sources = listOf(
        drainedWeight.ifEmpty { null } to 2131952904,
        portionSize.ifEmpty { null } to 2131952907,
        numberOfPortions.ifEmpty { null } to 2131952906
    ).mapNotNull { item -> item.first?.let { ResourceString(item.second, listOf(it)) } }

    val productInformation = measurements
    // Only measurements decide whether the section exists, so drained weight or portion data alone
    // still gives null. Measurements are joined line by line with a trailing space added, and the
    // resource parts are joined with <br></br>.
    return if (productInformation.any { it.isNotEmpty() }) FirContentAndWeightViewDataExpandable(
        descriptiveSize, "${productInformation.joinNonBlank("\n")} ",
        eMarkRequired, ConcatString(sources, "<br></br>"), false
    ) else null
}

/**
 * Returns null only for an empty list; any non-empty list yields a section, even if its
 * descriptions are blank.
 */
fun List<FirDescriptionModel>.toShortDescriptionViewData(): FirShortDescriptionViewDataExpandable? {
    if (isEmpty()) {
        return null
    }
    // Seven feature types wrap the description in their own labeled resource, and any other header
    // shows the description as raw text.
    val descriptions: List<UiText> = map { model ->
        when (model.header) {
            FeatureType.ANIMAL_TYPE -> singleTextSection(2131952910, model.description)
            FeatureType.ANIMAL_FEED_TYPE -> singleTextSection(2131952909, model.description)
            FeatureType.DOSAGE -> singleTextSection(2131952911, model.description)
            FeatureType.ALCOHOL -> singleTextSection(2131952908, model.description)
            FeatureType.SUN_PROTECTION -> singleTextSection(2131952914, model.description)
            FeatureType.FISH_CATCH -> singleTextSection(2131952913, model.description)
            FeatureType.FISH_CATCH_AREA -> singleTextSection(2131952912, model.description)
            else -> RawString(model.description)
        }
    }
    return FirShortDescriptionViewDataExpandable(descriptions, false)
}

private fun singleTextSection(resourceId: Int, text: String): ResourceString {
    return ResourceString(resourceId, listOf(text))
}

fun FirExtraInformationModel.toExtraInfoViewData(): FirExtraExpandableInfoViewData? {
    val registrationNumbers = this.registrationNumbers
    val deliveryStatus = this.deliveryStatus
    // Returns null only when the code is empty and neither list holds a non-empty entry.
    if (koagKagCode.isEmpty() &&
        deliveryStatus.none { it.isNotEmpty() } &&
        registrationNumbers.none { it.isNotEmpty() }
    ) {
        return null
    }
    // Each list is joined with <br> only when it has entries, and an empty code drops out. The
    // parts stay in the order delivery status, registration numbers, code, and are then joined
    // with newlines.
    val sources =
        listOf(
            deliveryStatus.takeIf { it.isNotEmpty() }
                ?.joinToString("<br>") to 2131952917,
            registrationNumbers.takeIf { it.isNotEmpty() }
                ?.joinToString("<br>") to 2131952919,
            koagKagCode.ifEmpty { null } to 2131952918
        )
            .mapNotNull { item -> item.first?.let { ResourceString(item.second, listOf(it)) } }

    return FirExtraExpandableInfoViewData(
        ConcatString(sources, "\n"), false
    )
}

fun OriginModel.toOriginViewData(): FirOriginViewDataExpandable? {
    // Null fields are dropped, but non-null empty strings stay in the list passed on; the section
    // exists once any origin is non-empty.
    val origins = listOfNotNull(countryOfOrigin, placeOfBirth, placeOfSlaughter, placeOfRearing)
    return if (origins.any { it.isNotEmpty() }) FirOriginViewDataExpandable(
        listOfNotNull(countryOfOrigin, placeOfBirth, placeOfSlaughter, placeOfRearing), false
    ) else null
}

fun PreservingModel.toPreservingViewData(): FirPreservingViewDataExpandable? {
    // Null unless some storage instruction is non-empty; instructions are joined with <br>, and
    // lifeSpan passes through unchanged.
    return if (storageInstructions.any { it.isNotEmpty() }) FirPreservingViewDataExpandable(
        storageInstructions.joinToString("<br>"), lifeSpan, false
    ) else null
}

fun UsageModel.toUsageViewData(): FirUsageViewDataExpandable? {
    // Only these eleven fields decide whether the section exists; the poultry logo flag and the
    // age limits do not.
    val allFields = listOf(
        usageInstructions,
        usageAgeDescription,
        precautionaryStatements,
        hazardStatements,
        gHSSignalWords,
        drugSideEffects,
        preparationInstructions,
        servingSuggestions,
        dosageRecommendation,
        usageDuringPregnancy,
        usageDuringBreastFeeding
    )
    return if (allFields.any { it.isNotEmpty() }) FirUsageViewDataExpandable(
        showBacteriaWarningLogoPoultry,
        usageInstructions,
        usageAgeDescription,
        minimumUsageAge = minimumUsageAge,
        maximumUsageAge = maximumUsageAge,
        usages = listOf(
            PdpInfo(preparationInstructions, 2131953918),
            PdpInfo(servingSuggestions, 2131953919),
            PdpInfo(dosageRecommendation, 2131953908)
        ).filter { it.info.isNotEmpty() },
        warnings = listOf(
            PdpInfo(usageDuringPregnancy, 2131953917),
            PdpInfo(usageDuringBreastFeeding, 2131953907)
        ).filter { it.info.isNotEmpty() },
        drugSideEffects = drugSideEffects,
        gHSSignalWords = gHSSignalWords,
        hazardStatements = hazardStatements,
        precautionaryStatements = precautionaryStatements,
        isExpanded = false
    ) else null
}

/**
 * Builds a nutrition table with a header, one row per nutrient and footnotes, or null when no
 * nutrient has a label.
 */
fun NutritionValuesModel.toNutritionTableViewData(): NutritionTableViewDataExpandable? {
    val nutritionalValues = this.nutritionalValues
    return if (nutritionalValues.any { it.label.isNotEmpty() }) {
        // The daily value column appears for every row once any row has a daily intake value, so
        // rows lacking one carry an empty cell, e.g. values "10%" and "" give three cells in each
        // row.
        val hasDailyValue = nutritionalValues.any { it.dailyIntakeValue.isNotEmpty() }
        val header =
            listOfNotNull<UiText>(
                ResourceString(2131953901, null),
                RawString(preparationStateDescription),
                if (hasDailyValue) ResourceString(2131953900, null) else null
            )
        val rows = nutritionalValues.map {
            NutritionTableEntryViewData(
                listOfNotNull(
                    it.label,
                    it.description,
                    if (hasDailyValue) it.dailyIntakeValue else null
                ),
                it.label.startsWith("waarvan", ignoreCase = true)
            )
        }
        NutritionTableViewDataExpandable(
            header, rows,
            (listOfNotNull(if (hasDailyValue) "* " + dailyIntakeValueReference else null) +
                nutritionalValues.map { it.nutrientSources }).filter { it.isNotEmpty() },
            false
        )
    } else null
}

/**
 * Returns null only when every icon text is empty; once one has text, icons with empty text are
 * kept too.
 */
fun List<ProductFirFeatureIconModel>.toGridViewData(): FirIconListViewDataExpandable? {
    return if (any { it.text.isNotEmpty() }) {
        val icons = map {
            FirIconViewData(
                ImageSource.Resource(IconResourceMap.iconResources.getOrDefault(it.identifier, 2131231694)),
                it.text
            )
        }
        // Icons are passed both as one list and split into pairs, e.g. five icons give rows of
        // two, two and one.
        FirIconListViewDataExpandable(icons, icons.chunked(2), false)
    } else null
}

/**
 * The product page's info mappers, one a section of the FIR model: description, ingredients, nutrition table,
 * contacts, content and weight, origin, storage, usage, feature icons, extra information and climate.
 */
object ProductViewDataMappers {
    /**
     * Each member only forwards to one extension above, and member names do not follow the
     * sections: this one returns the short description section.
     */
    fun toIconListViewData(description: List<FirDescriptionModel>) = description.toShortDescriptionViewData()

    fun toHighlightedViewData(ingredient: FirIngredientModel) = ingredient.toIngredientsViewData()

    fun toSectionedViewData(nutritionValues: NutritionValuesModel) = nutritionValues.toNutritionTableViewData()

    fun toContactViewData(contacts: FirContactsModel) = contacts.toContactsViewData()

    fun toDetailsViewData(contentAndWeight: FirContentAndWeightModel) = contentAndWeight.toContentAndWeightViewData()

    fun toAddressViewData(origin: OriginModel) = origin.toOriginViewData()

    fun toRichTextViewData(preserving: PreservingModel) = preserving.toPreservingViewData()

    fun toProductViewData(usage: UsageModel) = usage.toUsageViewData()

    fun toGridViewData(featureIcons: List<ProductFirFeatureIconModel>) = featureIcons.toGridViewData()

    fun toDeliveryViewData(extraInformation: FirExtraInformationModel) = extraInformation.toExtraInfoViewData()

    fun toCardViewData(carbonDioxide: FirCo2Model) = carbonDioxide.toClimateViewData()
}
