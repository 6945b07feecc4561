/*
 * Checks ProductListMapper variant 0 on RecipeSuggestionsForProductIdQuery data and variant 1 on
 * PaymentStatusQuery data. The suggestions list holds a null entry, and the recipe has a null
 * image and an image without a url. The expected single recipe therefore shows that null entries
 * and url-less images are skipped. The logo case shows that a brand logo keeps its url and its 20
 * as the height, while its missing width becomes 0.
 */
package app.mapping

import app.graphql3.PaymentStatusQuery
import app.graphql3.RecipeSuggestionsForProductIdQuery as Suggestions
import app.image.ImageModel
import app.model.RecipeAuthorType
import app.model.RecipeModel
import app.model4.RecipeOriginType
import app.model4.SubscriptionPaymentStatus
import app.subscription.models.PaymentModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** A product's recipe suggestions become recipes (cook time, origin and brand as the query names them; images without a url dropped); the other variant maps the payment status. */
class ProductListMapperTest {

    @Test
    fun suggestionsAndPaymentStatusAreMapped() {
        val author = Suggestions.Author(
            Suggestions.Brand(Suggestions.Logo(20, "https://logo.example", null), "Brand", Suggestions.Supplier("Supplier")),
            Suggestions.Origin("host.example", RecipeOriginType.SPONSORED, "https://host.example/r"),
        )
        // The images list holds one full image, one without a url and a null, and only the first
        // should survive.
        val suggestion = Suggestions.RecipeSuggestionsForProductId(
            5, "Soup", Suggestions.Time(25), author,
            listOf(Suggestions.Image(300, 200, "https://img.example/soup.png"), Suggestions.Image(300, 200, null), null),
        )

        // The cast is unchecked because the element type cannot be checked at runtime. single()
        // also proves that the null suggestion was dropped.
        @Suppress("UNCHECKED_CAST")
        val recipe = (ProductListMapper(0)(Suggestions.Data(listOf(suggestion, null)), emptyList()) as List<RecipeModel>).single()

        // The id 5 is expected as the Long 5L.
        assertEquals(5L, recipe.id)
        assertEquals("Soup", recipe.title)
        assertEquals(25, recipe.cookTimeInMinutes)
        // Suggestions.Image gives width and height before the url, while ImageModel takes the url
        // first, so the fields are reordered.
        assertEquals(listOf(ImageModel("https://img.example/soup.png", 300, 200)), recipe.images)
        assertEquals(RecipeAuthorType.SPONSORED, recipe.author.origin?.type)
        assertEquals("host.example", recipe.author.origin?.hostName)
        assertEquals("Supplier", recipe.author.brand?.supplierName)
        // Logo(20, url, null) is expected as ImageModel(url, 0, 20).
        assertEquals(ImageModel("https://logo.example", 0, 20), recipe.author.brand?.logo)
        // Variant 1 returns the PaymentModel.PaymentStatus itself, and COMPLETED maps to
        // COMPLETED.
        assertEquals(
            PaymentModel.PaymentStatus.COMPLETED,
            ProductListMapper(1)(PaymentStatusQuery.PaymentStatusData(SubscriptionPaymentStatus.COMPLETED), emptyList()),
        )
    }
}
