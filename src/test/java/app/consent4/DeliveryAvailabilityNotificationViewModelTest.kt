/*
 * Drives the newsletter form view model under Robolectric. The view model is built through
 * ViewModelComponent from the application's generated AppComponent and a new SavedStateHandle.
 * awaitContent collects uiStateFlow on a background thread while the test thread keeps idling the
 * main looper, so work posted to the main thread can go on while the collector waits. The test
 * checks that the form opens unticked with a disabled button, and that ticking the e-mail box
 * leads to content with the button enabled.
 */
package app.consent4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.button2.ButtonState
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.ui.viewdata3.ScreenState
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The check-in's newsletter form (ConsentFragment's view model, made by ViewModelComponent): a member without the
 * home delivery newsletter gets the form with its button disabled until the e-mail box is ticked.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryAvailabilityNotificationViewModelTest {
    /**
     * Lazy, so the application is only looked up once a test runs under the Robolectric runner.
     */
    private val component by lazy {
        (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    }
    /**
     * Owns every view model made here. Clearing it after each test clears those view models too.
     */
    private val store = ViewModelStore()

    @After
    fun clear() = store.clear()

    private fun viewModel(): DeliveryAvailabilityNotificationViewModel {
        // The factory looks the requested class up in the component's Hilt view model map.
        // getValue throws if the class is not in the map.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap().getValue(modelClass).get() as T
        }
        // The provider is backed by the store, so asking again within one test returns the same
        // instance.
        return ViewModelProvider(store, factory)[DeliveryAvailabilityNotificationViewModel::class.java]
    }

    /** The first content that passes [test], awaited on a thread of its own while the main looper runs. */
    private fun DeliveryAvailabilityNotificationViewModel.awaitContent(test: (ScreenState.Content) -> Boolean): ScreenState.Content {
        // Null means the collector has not finished yet. Once set, the Result holds either the
        // content or the failure, such as a timeout.
        val result = AtomicReference<Result<ScreenState.Content>?>(null)
        Thread {
            result.set(runCatching {
                // The 20 s coroutine timeout is shorter than the 30 s loop deadline. A state that
                // never arrives therefore usually shows up as the timeout exception rethrown by
                // getOrThrow, not as the loop's own error.
                runBlocking { withTimeout(20_000) { uiStateFlow.first { it is ScreenState.Content && test(it) } as ScreenState.Content } }
            })
        }.start()
        val deadline = System.currentTimeMillis() + 30_000
        // Idles the main looper in 50 ms steps until the collector reports or the deadline passes.
        // This lets main-thread work that the flow depends on run meanwhile.
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return (result.get() ?: error("no content in time")).getOrThrow()
    }

    @Test
    fun theSubscribeButtonIsEnabledOnceTheEmailBoxIsTicked() {
        val viewModel = viewModel()
        val form = viewModel.awaitContent { true }
        assertEquals(false, form.checkBoxViewData?.isChecked)
        assertEquals(ButtonState.Disabled, form.primaryButtonViewData?.state)

        viewModel.onEmailsAccepted(true)

        // Waits for content with the box ticked, because the first value collected can still be
        // the earlier unticked form.
        val accepted = viewModel.awaitContent { it.checkBoxViewData?.isChecked == true }
        assertEquals(ButtonState.Enabled, accepted.primaryButtonViewData?.state)
    }
}
