package productlist

import app.checkout7.Product2
import app.search2.FilterType
import filter.QuickFilterViewData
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

    @Test
    fun aTagTouchedBeforeTheListStillGetsItsFilter() {
        // productlist's classes loaded afresh, so a tag's object is the first of them the program touches
        val fresh = object : ClassLoader(javaClass.classLoader) {
            override fun loadClass(name: String, resolve: Boolean): Class<*> = if (!name.startsWith("productlist.")) super.loadClass(name, resolve)
                else findLoadedClass(name) ?: parent.getResourceAsStream(name.replace('.', '/') + ".class")!!.readBytes().let { defineClass(name, it, 0, it.size) }
        }
        Class.forName("productlist.DietaryTag\$Vegan", true, fresh)
        val build = Class.forName("productlist.DietaryFilterBuilderKt", true, fresh).getMethod("buildFilterList", ArrayList::class.java, Boolean::class.java)

        @Suppress("UNCHECKED_CAST")
        val filters = build.invoke(null, arrayListOf(Product2(tags = listOf(FilterType.VEGAN.id))), false) as List<QuickFilterViewData>

        assertEquals(listOf(FilterType.VEGAN.id), filters.map { it.id })
    }
}
