/*
 * Converts an active order summary into an OrderList by setting fields on an OrderListBuilder and
 * calling build at the end. When delivery information is missing, the date and times fall back to
 * the Amsterdam-local values of epoch millis 0, and the address falls back to an empty
 * AddressModel. Ordered products and shopping-list items are mapped to list lines and merged, with
 * ordered lines first. Zero-quantity lines are dropped, and duplicates are removed by a per-type
 * key. Order type, editability, last-change time and receipt totals are set only when their source
 * fields are present or match.
 */
package app.order.mapping

import app.dates.combineDateTime
import dates.toEpochMillis
import app.dates.toAmsterdamLocalDate
import app.dates.toAmsterdamLocalTime
import app.helpers.ErrorReporter
import app.helpers.IngredientNameParser
import app.mapping3.toProduct
import app.order.OrderListBuilder
import app.order2.DeliveryMetadata
import app.order2.OrderType
import app.checkout7.AddressModel
import app.checkout7.IngredientModel
import app.checkout7.Product2 as ProductModel
import app.checkout7.Product2.AssortmentStatus.IN_ASSORTMENT
import app.checkout7.ObvaBexModel
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.OrderReceiptLineDataType
import nl.ah.appie.dto.legacy.OrderReceiptLineDataType.Type.SUMMARY_PRODUCT_LINE
import nl.ah.appie.dto.legacy.OrderReceiptLineDataType.Type.SUMMARY_PRODUCT_SUB_LINE
import nl.ah.appie.dto.legacy.OrderReceiptLineDataType.Type.SUMMARY_SUBTOTAL_LINE
import nl.ah.appie.dto.legacy.OrderReceiptLineDataType.Type.SUMMARY_TOTAL_LINE
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.dto.order.ActiveOrderAndListSummaryV1
import nl.ah.appie.dto.order.ActiveOrderAndListSummaryV1.ShoppingType.DELIVERY
import nl.ah.appie.dto.order.ActiveOrderAndListSummaryV1.ShoppingType.IN_STORE_PICK
import nl.ah.appie.dto.order.ActiveOrderAndListSummaryV1.ShoppingType.PICKUP
import nl.ah.appie.dto.order.ActiveOrderAndListSummaryV1.ShoppingType.PICKUP_DELIVERY
import nl.ah.appie.dto.order.ActiveOrderAndListSummaryV1.ShoppingType.SPECIALS_ONLY
import nl.ah.appie.dto.order.ActiveOrderAndListSummaryV1.State.REOPENED
import nl.ah.appie.dto.shoppinglist.ListItemSorting
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.model.list.IngredientListLine
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine

fun ActiveOrderAndListSummaryV1.toOrderList(): OrderList {
    val builder = OrderListBuilder()
    builder.timestamp = id

    val timeSlot = deliveryInformation

    val deliveryDate =
        timeSlot?.deliveryDate ?: 0L.toAmsterdamLocalDate()
    // Start and end both combine the same deliveryDate with a time, so the slot never spans two
    // dates.
    val start =
        deliveryDate.combineDateTime(timeSlot?.deliveryStartTime ?: 0L.toAmsterdamLocalTime())
    val end =
        deliveryDate.combineDateTime(timeSlot?.deliveryEndTime ?: 0L.toAmsterdamLocalTime())
    val timeSlotSummary = TimeSlotSummary(
        deliveryDate = deliveryDate,
        startTime = start,
        endTime = end,
        deliveryShiftCode = timeSlot?.deliveryShiftCode.orEmpty()
    )

    val address = timeSlot?.address
    // An empty AddressModel is used whenever there is no address to map.
    val deliveryAddress: AddressModel = if (timeSlot != null && address != null) {
        address.toDeliveryAddress()
    } else {
        AddressModel()
    }
    // pickupLocationId is null when there is no delivery information.
    builder.summary = DeliveryMetadata(
        timeSlotSummary = timeSlotSummary,
        deliveryAddress = deliveryAddress,
        pickupLocationId = timeSlot?.locationId,
        null
    )

    state?.let {
        builder.checkoutState = it.name
    }

    // DELIVERY and IN_STORE_PICK both map to HOME_DELIVERY, while any other shopping type,
    // including null, leaves builder.state untouched.
    when (shoppingType) {
        DELIVERY,
        IN_STORE_PICK -> {
            builder.state = OrderType.HOME_DELIVERY
        }
        PICKUP_DELIVERY -> {
            builder.state = OrderType.PICKUP_DELIVERY
        }
        PICKUP -> {
            builder.state = OrderType.PICKUP
        }
        SPECIALS_ONLY -> {
            builder.state = OrderType.SPECIAL
        }
        else -> {}
    }

    // Each ordered product becomes a line that is shoppable, not stricken and uncapped by
    // availability (Int.MAX_VALUE). A missing amount defaults to 1 and a missing position to 0.
    val orderedLines = (orderedProducts ?: emptyList()).map {
        ProductListLine(it.product.toProduct()).apply {
            assortmentGroupId = null
            availableQuantity = Int.MAX_VALUE
            catalog = null
            groupId = null
            linePrice = it.product.currentPrice
            listItemId = null
            missingBonusOffersQuantity = 0
            position = it.position ?: 0
            quantity = it.amount ?: 1
            // An allocated quantity of 0 is treated as no maximum: allocatedQuantity 0 gives
            // maxQuantity null, and 3 gives 3.
            maxQuantity = it.allocatedQuantity?.takeIf { amount -> amount != 0 }
            sorting = ListItemSorting(
                position = it.sorting?.position,
                categoryLabel = it.sorting?.categoryLabel
            )
            sourceId = null
            storeOrder = 0
            storeSortingSequenceBucket = null
            isStricken = false
            type = "SHOPPABLE"
        }
    }
    // Shopping list products that are in assortment are left out
    val shoppingListLines = filteredShoppingListItems.map {
        // Branches are checked in order, so an item with both a product and an ingredient becomes
        // a product line. Items with none of the three become null and are reported.
        when {
            it.product != null -> {
                ProductListLine(it.product!!.product.toProduct(), null).apply {
                    isStricken = it.product?.strikethrough ?: false
                    position = it.product?.position?.toInt() ?: 0
                    // A missing quantity defaults to 0 here, unlike for ordered lines, so such a
                    // line is removed later by the quantity filter.
                    quantity = it.product?.quantity ?: 0
                }
            }
            it.ingredient != null -> {
                IngredientListLine(
                    it.ingredient!!.let {
                        // The trimmed raw name becomes the searchTerm and the parsed name becomes
                        // the title. Both are used in the deduplication key together with
                        // recipeId.
                        val stringName = it.name.orEmpty().trim()
                        IngredientModel(
                            recipeId = it.recipeId,
                            title = IngredientNameParser.parseName(stringName),
                            searchTerm = stringName
                        )
                    }
                ).apply {
                    isStricken = it.ingredient?.strikethrough ?: false
                    position = it.ingredient?.position?.toInt() ?: 0
                    quantity = it.ingredient?.quantity ?: 0
                    // sourceId ties the ingredient line to its recipe.
                    sourceId = it.ingredient?.recipeId
                }
            }
            // A vague term without a name falls through to the error branch.
            it.vagueTerm?.name != null -> {
                TextListLine(
                    it.vagueTerm!!.name!!.let {
                        val stringName = it
                        // The raw name is stored as obvaBex and the parsed name as searchTerm,
                        // which reverses the roles used for ingredients. obvaBex alone is the
                        // deduplication key.
                        ObvaBexModel(
                            obvaBex = stringName,
                            searchTerm = IngredientNameParser.parseName(stringName),
                            bonus = false
                        )
                    }
                ).apply {
                    isStricken = it.vagueTerm?.strikethrough ?: false
                    position = it.vagueTerm?.position?.toInt() ?: 0
                    quantity = it.vagueTerm?.quantity ?: 0
                }
            }
            else -> {
                // The whole item is logged through its string form, and the null result is removed
                // by filterNotNull.
                ErrorReporter.logError("Malformed order list item: $it")
                null
            }
        }
    }
        .filterNotNull()
        .filter { line -> line !is ProductListLine || (line.shoppable as ProductModel).assortmentStatus != IN_ASSORTMENT }

    // Ordered products come first; later lines with the same key are dropped
    val listLines = orderedLines
        .plus(shoppingListLines)
        .filter { it.quantity > 0 }
        .groupBy { line ->
            when (line) {
                is ProductListLine -> (line.shoppable as ProductModel).webshopId.toString()
                is IngredientListLine -> {
                    (line.shoppable as IngredientModel).let { shoppable -> "${shoppable.recipeId}${shoppable.searchTerm}" }
                }
                is TextListLine -> (line.shoppable as ObvaBexModel).obvaBex
            }
        }
        .mapValues { it.value.first() }
        .values
        .toList()

    if (state == REOPENED) {
        // Only REOPENED makes the order editable; other states keep the builder's default.
        builder.isEditable = true
    }

    lastChangedOrderTime?.let {
        // deliveryId carries the last change time in epoch millis.
        builder.deliveryId = it.toEpochMillis()
    }

    // Receipt lines are built in a fixed order: the before-discount product line, the
    // after-discount subtotal, the discount sub-line and the total payable.
    totalPrice?.let { price ->
        val receiptLines = listOf(
            OrderReceiptLineDataType(
                type = SUMMARY_PRODUCT_LINE,
                price = price.priceBeforeDiscount
            ),
            OrderReceiptLineDataType(
                type = SUMMARY_SUBTOTAL_LINE,
                price = price.priceAfterDiscount
            ),
            OrderReceiptLineDataType(
                type = SUMMARY_PRODUCT_SUB_LINE,
                price = price.priceDiscount
            ),
            OrderReceiptLineDataType(
                type = SUMMARY_TOTAL_LINE,
                price = price.priceTotalPayable
            )
        )
        builder.receiptMetaData = OrderReceiptDataType(lines = receiptLines)
    }

    // Keys are the webshopId for products, recipeId concatenated with searchTerm for ingredients,
    // and obvaBex for text. groupBy keeps first-seen order, so an ordered product and a list
    // product with the same webshopId yield only the ordered line.
    builder.lines = listLines
    return builder.build()
}
