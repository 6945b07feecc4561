/*
 * Drives SaveShoppablesDelegate through SaveShoppablesLambda and SaveShoppableRecipeUseCase down
 * to a proxy ScheduleRepository that records each updateSchedule request. Recipe id 5 and serving
 * size 4 are fixed, and the sizes map gives each chosen product's quantity. The test checks one
 * request with its change types, then shows that a list with no chosen product sends nothing.
 */
package teltelio

import app.checkout7.Product2
import app.ingredient.selection.SpecificIngredient
import app.model.RecipeIngredientModel
import app.recipes.usecase.SaveShoppableRecipeUseCase
import app.repository.ScheduleRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import recipe.ChangeType
import recipe.SaveResult
import recipe.SaveShoppableRecipeRequest

/**
 * A recipe's chosen products are saved as one request: a zero quantity is a removal, another product than the
 * ingredient's a change, the same product an addition; ingredients without a product are left out, and nothing is sent
 * when none is left.
 */
class SaveShoppablesDelegateTest {

    private val saved = mutableListOf<SaveShoppableRecipeRequest>()
    /**
     * Only updateSchedule is answered, recording its request and returning Success. Any other
     * repository call throws.
     */
    private val repository = Proxy.newProxyInstance(ScheduleRepository::class.java.classLoader, arrayOf(ScheduleRepository::class.java)) { _, method, args ->
        if (method.name == "updateSchedule") { saved += args[0] as SaveShoppableRecipeRequest; SaveResult.Success } else error("not called")
    } as ScheduleRepository

    private fun save(shoppables: List<SpecificIngredient>, sizes: Map<Product2, Int>) = runBlocking {
        // 5 and 4 become the request's recipe id and serving size, as the first assertion below
        // confirms.
        SaveShoppablesLambda(SaveShoppablesDelegate(SaveShoppableRecipeUseCase(repository)), ArrayList(shoppables), 5, 4, sizes)()
    }

    @Test
    fun selectionsAreSavedWithTheirChange() {
        // Four products that differ only by webshop id.
        val (milk, oatMilk, eggs, flour) = listOf(1L, 2L, 3L, 4L).map { Product2(webshopId = it) }
        save(listOf(
            SpecificIngredient(RecipeIngredientModel(product = milk), milk),
            SpecificIngredient(RecipeIngredientModel(product = milk, productQuantity = 1), oatMilk),
            SpecificIngredient(RecipeIngredientModel(product = eggs), eggs),
            SpecificIngredient(RecipeIngredientModel(product = flour)),
        ), mapOf(milk to 2, eggs to 0))

        val request = saved.single()
        assertEquals(5L to 4, request.recipeId to request.servingSize)
        // Milk chosen for a milk ingredient with size 2 is Added with 2. Oat milk chosen for a
        // milk ingredient, absent from the sizes map, is Changed with the ingredient's
        // productQuantity of 1. Eggs with size 0 are Removed. Flour, with no chosen product, is
        // left out.
        assertEquals(listOf(Triple(milk, 2, ChangeType.Added), Triple(oatMilk, 1, ChangeType.Changed), Triple(eggs, 0, ChangeType.Removed)),
            request.products.map { Triple(it.product, it.size, it.action) })

        save(listOf(SpecificIngredient(RecipeIngredientModel(product = flour))), emptyMap())
        // The count is still one, so the flour-only list sent no request.
        assertTrue(saved.size == 1)
    }
}
