/*
 * Turns alternative sections into list rows and products into small product cards. loadProduct
 * maps a product through the card mapper and swaps plus/min quantity buttons for an action label.
 * buildSection calls it for each product of a section, numbers the products from a given position
 * and returns the next free position for the following section.
 */
package app.cooking

import style.ColorStyle
import app.checkout7.Product2
import app.label.text.ResourceString
import app.label.text.RawString
import app.model.AlternativeSectionModel
import app.model.ProductWithQuantity
import app.model.basket.ProductButton
import app.model.basket.SmallProductCardViewData
import productcard.ResponsiveProductCardViewDataMapperParams as ProductCardInput
import productcard.ResponsiveProductCardMapper

object AlternativeMapper {

    fun loadProduct(
        productCardMapper: ResponsiveProductCardMapper,
        product: Product2,
        listName: String,
    ): SmallProductCardViewData {
        val productInput = ProductCardInput(product = product, listName = listName, null)
        // The mapper must return SmallProductCardViewData here; any other card type makes the cast
        // throw.
        val smallProductCardViewData =
            productCardMapper.map(productInput) as SmallProductCardViewData

        val actionColumnViewData =
            when (smallProductCardViewData.actionComponentViewData) {
                is ProductButton.PlusMin,
                is ProductButton.PlusMinQuantityControlABTest,
                -> {
                    // Quantity controls become a single action label with a resource string; other
                    // button kinds pass through unchanged.
                    ProductButton.ActionLabel(
                        colorStyle = ColorStyle.Default,
                        text = ResourceString(2131953874, null),
                    )
                }
                else -> smallProductCardViewData.actionComponentViewData
            }

        // copy keeps every other card field as the mapper produced it.
        return smallProductCardViewData.copy(actionComponentViewData = actionColumnViewData)
    }

    fun buildSection(
        alternativeSection: AlternativeSectionModel,
        productPosition: Int,
        productCardMapper: ResponsiveProductCardMapper,
        listName: String,
    ): Pair<Int, List<AlternativeRow>> {
        // The section title and description are shown as raw text, unlike the resource-string
        // header the view model builds.
        val title: AlternativeRow = TitleRow(
            title = RawString(alternativeSection.title),
            description = RawString(alternativeSection.description),
        )

        val wrappedProductsWithQuantity = alternativeSection.productsWithQuantity
        val productRows = wrappedProductsWithQuantity
            .mapIndexed { index: Int, productWithQuantity: ProductWithQuantity ->
                ProductRow(
                    product = loadProduct(
                        productCardMapper = productCardMapper,
                        product = productWithQuantity.product,
                        listName = listName,
                    ),
                    productPosition = productPosition + index,
                )
            }

        val sectionRows: List<AlternativeRow> = listOf(title) + productRows

        // Starting at 3 with two products gives rows at 3 and 4 and returns 5. An empty section
        // yields only its title row and returns the position unchanged.
        return (productPosition + wrappedProductsWithQuantity.size) to sectionRows
    }
}
