package productlist

import app.checkout7.Product2
import app.search2.FilterType
import org.junit.Assert.assertEquals
import org.junit.Test

/** A bonus group's quick filters: one per dietary tag some product carries, in the tags' order, with its product count. */
class DietaryFilterBuilderTest {

    @Test
    fun onlyTagsSomeProductCarriesBecomeFiltersCountingTheirProducts() {
        val vegan = FilterType.VEGAN.id
        val products = arrayListOf(Product2(tags = listOf(vegan)), Product2(tags = listOf(vegan), isPreviouslyBought = true), Product2())

        val filters = products.buildFilterList(isFirstFilterSelected = false)

        assertEquals(listOf(FilterType.PREVIOUSLY_BOUGHT.id to 1, vegan to 2), filters.map { it.id to it.firstFilter.itemCount })
    }
}
