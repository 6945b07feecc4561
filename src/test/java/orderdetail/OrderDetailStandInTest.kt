package orderdetail

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.oauth.token.LoginCredentials
import app.orderui.OrderAction
import backend.StandInBackend
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * An order's detail screen (the orders overview's order tap) on its view model as the app's view model component makes
 * it, for the stand-in's signed-in member: the delivered order 70011111 loads its rows (track and trace, whose
 * delivery message the schema gives as a string), among them the cost overview row that opens ZalveLiaFragment.
 */
@RunWith(RobolectricTestRunner::class)
class OrderDetailStandInTest {

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    @Test
    fun aDeliveredOrderShowsItsRowsWithTheCostOverview() {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        val members = component.memberRepositoryProvider.get()
        val code = standIn!!.signInCode()
        val signedIn = GlobalScope.async(Dispatchers.IO) { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) }
        idleUntil { signedIn.isCompleted }
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf<String, Any>("orderId" to 70011111L)))
            .getHiltViewModelMap().getValue(OrderDetailViewModel::class.java).get() as OrderDetailViewModel
        idleUntil { viewModel.viewState.value !is OrderDetailViewData.Loading }
        val state = viewModel.viewState.value
        assertTrue(state.toString(), state is OrderDetailViewData.Content)
        assertTrue((state as OrderDetailViewData.Content).items.any { it is OrderAction.ZalveLia })
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            standIn = StandInBackend.start(File("stubs/backend/data").absoluteFile)
                .also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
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
