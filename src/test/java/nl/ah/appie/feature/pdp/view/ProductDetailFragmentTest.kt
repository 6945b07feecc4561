package nl.ah.appie.feature.pdp.view

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.fragment.insets.FragmentInsetsListener
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The legacy product page as tabs.FragmentFactory.productDetailById makes it (the Compose page's flag off, as the
 * stand-in has it; the rich content sheet's product tap opens it so) opens on its host's context and loads its product
 * from the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailFragmentTest {

    @Test
    fun thePageOpensAndLoadsItsProduct() {
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val controller = Robolectric.buildActivity(ProductPageHostActivity::class.java).setup()
        val page = component.createFragmentNavigator().productDetailById(100104, false) as ProductDetailFragment
        // made without a window: its view and view model are made, its list is never drawn
        controller.get().supportFragmentManager.beginTransaction().add(page, "product").commitNow()
        try {
            // its views' themed context wraps the page's own context (asking for it overflowed the stack)
            assertSame(page.requireContext(), page.themedContext.baseContext)
            val deadline = System.currentTimeMillis() + 20_000
            while (page.viewModel.productState.value == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertNotNull(page.viewModel.productState.value)
        } finally {
            controller.get().supportFragmentManager.beginTransaction().remove(page).commitNow()
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun theLoadedRowsTakeThePlaceOfTheProgressIndicator() {
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val controller = Robolectric.buildActivity(ProductPageHostActivity::class.java).setup()
        val page = component.createFragmentNavigator().productDetailById(100101, false) as ProductDetailFragment
        controller.get().supportFragmentManager.beginTransaction().add(page, "product").commitNow()
        try {
            val deadline = System.currentTimeMillis() + 20_000
            while (page.viewModel.screenContent.value.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(page.viewModel.screenContent.value.isNullOrEmpty())
            // left showing, the indicator covered the title and price rows
            assertEquals(View.GONE, page.binding.productDetailProgress.visibility)
        } finally {
            controller.get().supportFragmentManager.beginTransaction().remove(page).commitNow()
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}

/** A Hilt activity over the application's component, an AppCompat one as the product page's toolbar needs. */
class ProductPageHostActivity : AppCompatActivity(), GeneratedComponentManager<Any>, FragmentInsetsListener {
    override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()!!
    override fun onChildFragmentAdded(fragment: Fragment) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}
