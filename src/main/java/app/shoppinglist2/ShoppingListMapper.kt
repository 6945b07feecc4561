/*
 * Turns the server's shopping list summary into a MyList: the summary's sorting, store number and
 * sync time go to the constructor, then each item becomes a line. An item's line kind comes from
 * the first of its product, vague-term and ingredient details that is present, and the item's
 * shared fields are then copied onto that line. Product cards become Product2 with most missing
 * flags read as false, availableOnline as true, and unknown enum names mapped to a fallback.
 */
package app.shoppinglist2

import app.checkout7.IngredientModel
import app.checkout7.ObvaBexModel
import app.checkout7.Product2
import app.image.ImageModel
import app.listing.ListItem
import nl.ah.appie.dto.shoppinglist.Item
import nl.ah.appie.dto.shoppinglist.ProductCard
import nl.ah.appie.dto.shoppinglist.ShoppingListSummary
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.IngredientListLine
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine

/**
 * The server's my list (shoppinglist/v2/items) as the app's MyList: a product item becomes a product line, a vague
 * term a text line, an ingredient an ingredient line; an item with none of these details has no line.
 */
object ShoppingListMapper {

    /**
     * mapNotNull keeps the items' order and skips any item whose toListLine returns null, so an
     * item with no details is dropped silently.
     */
    fun toMyList(summary: ShoppingListSummary): MyList =
        MyList(activeSorting = summary.activeSorting, storeNumber = summary.storeNumber, syncDateMillis = summary.dateLastSyncedMillis)
            .apply { setLines(summary.items.mapNotNull { it.toListLine() }) }

    private fun Item.toListLine(): ListLine<out ListItem>? {
        // The elvis chain checks product details first, so an item with both product and
        // vague-term details becomes a product line; when all three are null, the return null
        // leaves the function before the copies below.
        val line: ListLine<out ListItem> = productDetails?.let { details ->
            ProductListLine(details.product.toProduct(), originCode).apply { missingBonusOffersQuantity = details.missingBonusOffersQuantity }
        } ?: vagueTermDetails?.let {
            // A vague term with a null title shows its search value, e.g. title null and value
            // "apples" give obvaBex and searchTerm both "apples".
            TextListLine(ObvaBexModel(obvaBex = it.searchTermTitle ?: it.searchTermValue, searchTerm = it.searchTermValue, bonus = it.bonus), originCode)
        } ?: ingredientTermDetails?.let {
            // The ingredient's title serves as both its search term and its title.
            IngredientListLine(IngredientModel(recipeId = it.recipeId, searchTerm = it.title, title = it.title), originCode)
        } ?: return null
        return line.also {
            it.listItemId = listItemId
            it.quantity = quantity
            it.position = position
            it.isStricken = strikedthrough
            // Only a non-null available quantity overwrites the line's own value; null keeps
            // whatever the line started with.
            availableQuantity?.let { available -> it.availableQuantity = available }
            it.linePrice = linePrice
            it.groupId = groupId
            // sourceId likewise keeps the line's value when the item has none.
            it.sourceId = sourceId ?: it.sourceId
            it.catalog = catalog
            it.assortmentGroupId = assortmentGroupId
            it.storeOrder = storeSortingSequence
            it.storeSortingSequenceBucket = storeSortingSequenceBucket
            // Stored as the enum constant's name, not the enum itself.
            it.type = type.name
            it.sorting = sorting
        }
    }

    // Shop types come as the backend's codes (AH, ET, GA); assortment status and promotion type by their names.
    private fun ProductCard.toProduct() = Product2(
        webshopId = webshopId,
        title = title,
        brand = brand,
        description = descriptionHighlights,
        salesUnitSize = salesUnitSize,
        availableOnline = availableOnline ?: true,
        isAvailable = isOrderable,
        currentPrice = currentPrice,
        priceBeforeBonus = priceBeforeBonus,
        hasListPrice = hasListPrice ?: false,
        isBonus = isBonus ?: false,
        isBonusPrice = isBonusPrice ?: false,
        isStapelBonus = isStapelBonus ?: false,
        isSample = isSample,
        isFenvoLor = isFenvoLor,
        isPreviouslyBought = isPreviouslyBought ?: false,
        nix18 = nix18 ?: false,
        bonusMechanism = bonusMechanism,
        bonusPeriodDescription = bonusPeriodDescription,
        bonusSegmentDescription = bonusSegmentDescription,
        bonusSegmentId = bonusSegmentId?.toString(),
        bonusStartDate = bonusStartDate,
        promotionType = Product2.PromotionType.entries.firstOrNull { it.name == promotionType },
        extraDescriptions = extraDescriptions.orEmpty(),
        images = images?.map { ImageModel(url = it.url, width = it.width, height = it.height) }.orEmpty(),
        mainCategory = mainCategory,
        subCategory = subCategory,
        subCategoryId = subCategoryId,
        orderAvailabilityDescription = orderAvailabilityDescription,
        assortmentStatus = orderAvailabilityStatus?.let { status ->
            Product2.AssortmentStatus.entries.firstOrNull { it.name == status } ?: Product2.AssortmentStatus.UNSUPPORTED
        },
        properties = properties,
        propertyIcons = propertyIcons.orEmpty(),
        stickers = stickers.orEmpty(),
        shopType = when (shopType) {
            // A null shop type maps like the first listed code, and any other unknown code becomes
            // UNSUPPORTED; above, an unknown promotion type name becomes null, while an unknown
            // assortment status becomes UNSUPPORTED and only a missing one stays null.
            null, "AH" -> Product2.ShopType.AH
            "ET" -> Product2.ShopType.ETOS
            "GA" -> Product2.ShopType.GALL
            else -> Product2.ShopType.UNSUPPORTED
        },
        fenvoLorQuantity = fenvoLorItems?.sumOf { it.quantity } ?: 0,
    )
}
