/*
 * Builds CreateAndSetSeldeNexViewModel through the app's generated DI component, with a proxy
 * MembershipRepository whose addCard always fails with the given AddCardError. It then records
 * what addSeldeNexResult emits after a number is set. A CardInUse failure yields loading and then
 * INVALID_CARD_IN_USE. An UnknownError failure ends in UNKNOWN_ERROR, and both content results
 * carry false.
 */
package app.mycards.base

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import app.member.repository.MembershipRepository
import app.member.update.AddCardResult
import app.member.validation.SeldeNexValidationResult
import app.model3.Member2
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import result.Result2
import java.lang.reflect.Proxy

/** Adding a loyalty card number without a login: the repository's refusal becomes the screen's validation answer. */
@RunWith(RobolectricTestRunner::class)
class CreateAndSetSeldeNexViewModelTest {

    private fun results(addCard: AddCardResult.AddCardError): List<Resource<SeldeNexValidationResult>> {
        // A dynamic proxy stands in for the repository: getDataSource gives a default member,
        // addCard gives the failure, and any other call fails the test with the method's name.
        val members = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getDataSource" -> MutableStateFlow(Member2())
                "addCard" -> Result2.Failure(addCard)
                else -> error("not asked: ${method.name}")
            }
        } as MembershipRepository
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val viewModel = ViewModelComponent(component, SavedStateHandle()).createCreateAndSetSeldeNexViewModel(members)
        val results = mutableListOf<Resource<SeldeNexValidationResult>>()
        // Observing forever collects every emission, including the loading state that comes before
        // the result.
        viewModel.addSeldeNexResult.observeForever { results += it }

        viewModel.setSeldeNexNumber("2620000000000")
        // Idling the main looper lets the pending work post its results before the list is
        // returned.
        ShadowLooper.idleMainLooper()
        return results
    }

    @Test
    fun aCardInUseIsRefusedAsInUse() {
        assertEquals(
            listOf(LoadingResource, ContentResource(SeldeNexValidationResult.INVALID_CARD_IN_USE, false)),
            results(AddCardResult.AddCardError.CardInUse),
        )
    }

    @Test
    fun anUnknownFailureIsAnUnknownError() {
        assertEquals(
            ContentResource(SeldeNexValidationResult.UNKNOWN_ERROR, false),
            results(AddCardResult.AddCardError.UnknownError).last(),
        )
    }
}
