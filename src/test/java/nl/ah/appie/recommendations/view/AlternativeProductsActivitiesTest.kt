/*
 * Exercises the three alternatives screens, each started with an intent that holds products under
 * ProductListActivity's extra key. The choose test follows a tap into the product page and back:
 * the product the page returns becomes the screen's own result. The swap test checks that the
 * quantity extra reaches both the cards and the page's intent. The default tests seed My List
 * through the app's holder and let the list grow while the screen is open or before a recreate.
 * They then press the navigation button and read the result.
 */
package nl.ah.appie.recommendations.view

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import he0.ProductListActivity
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.feature.pdp.view.ProductDetailActivity
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ProductListLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The legacy alternatives screens list the products of their intent: a product's tap opens its page to choose it
 * (the choose and swap screens, the swap screen's cards at the intent's quantity), a product chosen on the page
 * goes back to the caller, and the default screen puts the products chosen on its cards on My List when the list
 * grew while it was open.
 */
@RunWith(RobolectricTestRunner::class)
class AlternativeProductsActivitiesTest {

    /**
     * Typed as the app's application class so generatedComponent is reachable for the holder
     * lookups.
     */
    private val application = ApplicationProvider.getApplicationContext<AppieApplication>()
    /**
     * Only id and title are set; results are checked by equality against these instances.
     */
    private val milk = Product2(webshopId = 7L, title = "Milk")
    private val bread = Product2(webshopId = 8L, title = "Bread")
    private val cheese = Product2(webshopId = 9L, title = "Cheese")

    private fun intentOf(screen: Class<out Activity>, vararg products: Product2) =
        Intent(application, screen).putParcelableArrayListExtra(ProductListActivity.EXTRA_PRODUCTS, arrayListOf(*products))

    /**
     * A RecyclerView creates no children until it is measured and laid out, so getChildAt would
     * return null without this step; the fixed 1080 by 1920 size leaves room for the two rows
     * used.
     */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun theChooseScreenReturnsTheProductChosenOnItsPage() {
        val activity = Robolectric.buildActivity(ChooseAlternativeProductsActivity::class.java, intentOf(ChooseAlternativeProductsActivity::class.java, milk, bread)).setup().get()
        val list = laidOut(activity.binding.productList)
        // Taps the second row; the product checked later comes from the page's result, not from
        // this row.
        list.getChildAt(1).performClick()

        // The page is started for a result, so the receiveResult below answers this request.
        val page = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ProductDetailActivity::class.java.name, page.intent.component?.className)
        assertTrue(page.intent.getBooleanExtra("choose_alternative", false))
        // The page answers with bread under selected_product, the key the screen must copy into
        // its own result.
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, Intent().putExtra("selected_product", bread))

        // The screen finishes at once, with RESULT_OK and the same product.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(bread, shadowOf(activity).resultIntent.getParcelableExtra<Product2>("selected_product"))
    }

    @Test
    fun theSwapScreenOpensAProductAtTheQuantityToSwap() {
        val intent = intentOf(SwapAlternativeProductsActivity::class.java, milk, bread).putExtra("quantity", 3)
        val activity = Robolectric.buildActivity(SwapAlternativeProductsActivity::class.java, intent).setup().get()
        // Asks the card configurator directly for the first item's card; its initial quantity must
        // be the intent's 3, not a default.
        assertEquals(3, activity.configurator.createCardForItem(activity.adapter.items[0], 0).initialQuantity)
        laidOut(activity.binding.productList).getChildAt(0).performClick()

        val page = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, page.component?.className)
        // The quantity travels on to the page under a different key; 0 is the fallback, so a
        // missing extra fails the check.
        assertEquals(3, page.getIntExtra("quantity_to_choose", 0))
    }

    @Test
    fun theDefaultScreenPutsTheChosenProductsOnTheGrownList() {
        // The holder comes from the app's own component, so the screen sees the list set here.
        val myList = (application.generatedComponent() as AppComponent).myListHolderProvider.get()
        // My List starts with one milk line, the count the screen has when it opens.
        myList.setList(MyList().apply { setLines(listOf(ProductListLine(milk).apply { quantity = 1 })) })
        val controller = Robolectric.buildActivity(DefaultAlternativeProductsActivity::class.java, intentOf(DefaultAlternativeProductsActivity::class.java, bread, cheese)).setup()
        val activity = controller.get()
        val list = laidOut(activity.binding.productList)
        // a card's choose button, then the list grows as a card's plus would grow it
        (list.getChildAt(1) as android.view.ViewGroup).getChildAt(2).performClick()
        // Adding bread grows the list past the count it had when the screen opened.
        myList.list!!.updateLine(bread, bread.imageUrl, 1)

        // The navigation button ends the screen; the looper idle lets any posted list update and
        // result setting run.
        activity.binding.navigationButton.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Cheese is never updated directly, so its single line can only come from the screen
        // adding the chosen products.
        assertEquals(1, myList.list!!.getItemCount(cheese))
        controller.pause().stop().destroy()
    }

    @Test
    fun theDefaultScreenKeepsItsStartingCountWhenRecreated() {
        val myList = (application.generatedComponent() as AppComponent).myListHolderProvider.get()
        myList.setList(MyList().apply { setLines(listOf(ProductListLine(milk).apply { quantity = 1 })) })
        val controller = Robolectric.buildActivity(DefaultAlternativeProductsActivity::class.java, intentOf(DefaultAlternativeProductsActivity::class.java, bread, cheese)).setup()
        // The list grows after the screen opens but before it is recreated, so the recreated
        // instance must still know the count from the first start.
        myList.list!!.updateLine(bread, bread.imageUrl, 1)
        // a rotation, after the list grew
        controller.recreate()
        val activity = controller.get()

        activity.binding.navigationButton.performClick()
        ShadowLooper.idleMainLooper()

        // RESULT_OK is expected after recreation; by the test's name, the starting count of one
        // line is kept rather than taken again from the grown list.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        controller.pause().stop().destroy()
    }
}
