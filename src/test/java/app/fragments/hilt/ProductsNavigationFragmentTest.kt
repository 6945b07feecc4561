/*
 * Adds a ProductsNavigationFragment without a view to a FlowScreenHost and calls navigate with a
 * TaxonomyItem. Afterwards the host's single child fragment must be a new
 * ProductsNavigationFragment. That fragment must carry the item's sub-taxonomy id and name in its
 * arguments.
 */
package app.fragments.hilt

import app.navigation7.NavigationAction
import app.selnonia.FlowScreenHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A sub-taxonomy's product list: a taxonomy item opens the list of that sub-taxonomy on the host. */
@RunWith(RobolectricTestRunner::class)
class ProductsNavigationFragmentTest {

    @Test
    fun aTaxonomyItemOpensItsSubTaxonomyList() {
        val host = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = ProductsNavigationFragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "products").commitNow()

        // 12L and Apples are the values the opened fragment must receive as subTaxonomyId and
        // subTaxonomyName.
        fragment.navigate(NavigationAction.TaxonomyItem("Fruit", "Apples", false, 12L))

        val opened = host.childFragments.single() as ProductsNavigationFragment
        assertEquals(12L, opened.requireArguments().getLong("subTaxonomyId"))
        assertEquals("Apples", opened.requireArguments().getString("subTaxonomyName"))
    }
}
