/*
 * Hosts QuateVelOfferActivationBottomSheetFragment in OfferSheetHostActivity. That activity's
 * generatedComponent answers Hilt's fragment injection and view-model factory lookups with
 * hand-written components. As a result the sheet gets a navigator proxy that records the pages it
 * opens, and a QuateVelOfferViewModel built over an Offers repository that records activations.
 * The test shows the sheet and checks that the offer's page was requested. It then starts
 * activation, ticks the warning dialog's checkbox and presses its button, and checks the recorded
 * activation and the cleared button state. Idling the main looper after each step lets posted
 * transactions and coroutines finish.
 */
package app.hilt.internal

import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import app.caldalin.QuateVelWarningDialogFragment
import app.checkout7.ActivationStatus
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import bonus6.BonusOffer
import bonus6.QuateVelOffers
import com.eldevex.albertheijn.R
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.emptyFlow
import navigation.FragmentNavigator
import nl.ah.appie.app.AppieApplication
import offers.activation.ActivateOfferSuccess
import offers.activation.OffersRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result2
import java.lang.reflect.Proxy
import java.time.LocalDate
import javax.inject.Provider

/** The offer sheet shows the offer's page, warns before activating and activates once the warning is confirmed. */
@RunWith(RobolectricTestRunner::class)
class QuateVelOfferActivationBottomSheetFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aConfirmedWarningActivatesTheOfferShownInTheSheet() {
        val controller = Robolectric.buildActivity(OfferSheetHostActivity::class.java)
        // The theme is set before setup so that views inflated during setup already use the
        // MaterialComponents theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        // The sheet reads its offer from the arguments under "bonus_box_offer".
        val sheet = QuateVelOfferActivationBottomSheetFragment().apply { arguments = bundleOf("bonus_box_offer" to activity.offer) }
        sheet.show(activity.supportFragmentManager, "sheet")
        // Runs the show transaction now so the sheet is attached before Compose is idled.
        activity.supportFragmentManager.executePendingTransactions()
        compose.waitForIdle()
        // The navigator proxy appends to pagesOpened each time bonusProductDetail is called;
        // exactly one call with this offer is expected.
        assertEquals(listOf<Any>(activity.offer), activity.pagesOpened)

        // Calls the view model directly instead of clicking a button in the sheet.
        sheet.viewModel.onActivateOffer()
        shadowOf(Looper.getMainLooper()).idle()
        // The warning lives in the sheet's child fragment manager, tagged with its class name.
        val warning = sheet.childFragmentManager.findFragmentByTag("QuateVelWarningDialogFragment") as QuateVelWarningDialogFragment
        val dialog = (warning as DialogFragment).requireDialog()
        // Both views are found on the dialog's window by id. The box is ticked before the confirm
        // button is pressed.
        dialog.findViewById<CheckBox>(R.id.quate_vel_warning_dialog_fragment_view_2).isChecked = true
        dialog.findViewById<Button>(R.id.quate_vel_warning_dialog_fragment_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one activation, and it must be this offer.
        assertEquals(listOf<BonusOffer>(activity.offer), activity.offers.activated)
        // After a successful activation the state has no button state.
        assertTrue(sheet.viewModel.state.value.buttonState == null)
    }
}

/** A Hilt activity as Hilt generates it: its components make the sheet's navigator and view model over a fake offers store. */
class OfferSheetHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    /**
     * Starts as ACTIVATABLE; activateOffer answers with this same offer switched to ACTIVATED.
     */
    val offer = Product2(webshopId = 1L, title = "Melk", offerStartDate = LocalDate.of(2026, 12, 14), activationStatus = ActivationStatus.ACTIVATABLE)
    val pagesOpened = mutableListOf<Any>()
    val offers = Offers()
    /**
     * Only bonusProductDetail is answered: it records args[0] and returns a blank Fragment. Any
     * other navigator method throws with its own name, so an unexpected navigation fails the test.
     */
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { _, method, args ->
        if (method.name == "bonusProductDetail") Fragment().also { pagesOpened += args[0] } else error(method.name)
    } as FragmentNavigator
    /**
     * Keeps the last SavedStateHandle given. The provider reads it with handle!!, so
     * savedStateHandle must be called before the view model is created.
     */
    private val viewModels = object : ViewModelComponentBuilder {
        private var handle: SavedStateHandle? = null
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { this.handle = handle }
        override fun viewModelLifecycle(viewModelLifecycle: dagger.hilt.android.ViewModelLifecycle): ViewModelComponentBuilder = this
        override fun build(): dagger.hilt.android.components.ViewModelComponent = object : dagger.hilt.android.components.ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
            // The app's AppComponent is fetched each time a ViewModelComponent is built.
            val app = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
            override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
                mapOf(quatevel.offer.QuateVelOfferViewModel::class.java to Provider { ViewModelComponent(app, handle!!).createQuateVelOfferViewModel(offers) })
            override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
        }
    }
    /**
     * Lists the same single class as the view model map above.
     */
    private val keys = mapOf<Class<*>, Boolean>(quatevel.offer.QuateVelOfferViewModel::class.java to true)

    /**
     * Returned from generatedComponent. It serves both the fragment component builder and the
     * view-model keys and builder that Hilt's factories ask for.
     */
    private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
        override fun getViewModelKeys(): Map<Class<*>, Boolean> = keys
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = viewModels
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            // The fragment is ignored, so every fragment gets the same kind of component.
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
            override fun build(): FragmentComponent = object : FragmentComponent, GeneratedComponent, ComponentInjector, DefaultViewModelFactories.FragmentEntryPoint {
                // Injecting the sheet only sets its fragmentFactory to the navigator proxy.
                override fun injectComponent(fragment: QuateVelOfferActivationBottomSheetFragment) { fragment.fragmentFactory = navigator }
                // The fragment's Hilt factory is built from the same keys and builder, so the
                // sheet's view model comes from getHiltViewModelMap.
                override fun getHiltInternalFactoryFactory() = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, viewModels)
            }
        }
    }

    override fun generatedComponent(): Any = component

    /**
     * An inner class so activateOffer can return the host activity's offer.
     */
    inner class Offers : OffersRepository {
        val activated = mutableListOf<BonusOffer>()
        /**
         * Emits nothing, so the view model gets no offers from observation.
         */
        override fun observeOffers(date: LocalDate) = emptyFlow<Result2<offers.activation.OffersError, QuateVelOffers?>>()
        /**
         * A refresh always succeeds, with an empty offer list.
         */
        override suspend fun refreshOffers(date: LocalDate) = Result2.Success(QuateVelOffers(3, 0, emptyList()))
        override suspend fun activateOffer(offer: BonusOffer): Result2<offers.activation.OfferActivationError, ActivateOfferSuccess> =
            Result2.Success(ActivateOfferSuccess(QuateVelOffers(3, 0, listOf(this@OfferSheetHostActivity.offer.withStatus(ActivationStatus.ACTIVATED))))).also { activated += offer }
    }
}
