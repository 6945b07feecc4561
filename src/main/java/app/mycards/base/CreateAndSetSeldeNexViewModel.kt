/*
 * Turns each entered card number into an add request and exposes that request's progress and
 * outcome. Setting seldeNexNumber makes switchMap start a fresh liveData block for that number.
 * The block emits loading, calls the use case, tracks a VALID result, and then emits either the
 * content or the error. switchMap forwards only the latest number's emissions. The mapped stream
 * is observed forever from init and copied into addSeldeNexResult, so requests run even while no
 * screen is observing.
 */
package app.mycards.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import app.lifecycle.observer.SingleEventLiveData
import app.member.card.CardEventHandler
import app.member.holder.AddSeldeNexUseCase
import app.member.validation.SeldeNexValidationResult
import kotlinx.coroutines.CancellationException

class CreateAndSetSeldeNexViewModel(
    private val addSeldeNexUseCase: AddSeldeNexUseCase,
    private val eventTracker: CardEventHandler,
) : ViewModel() {
    val seldeNexNumber = MutableLiveData<String>()
    /**
     * Fed only by the switchMap chain set up in init. EnterSeldeNexFragment observes this stream
     * to show the outcome.
     */
    val addSeldeNexResult: SingleEventLiveData<Resource<SeldeNexValidationResult>>

    init {
        val addSeldeNexResult = SingleEventLiveData<Resource<SeldeNexValidationResult>>()

        seldeNexNumber
            .switchMap { entry ->
                // app.checkout.MultiActionFunction's kind 1 (a merged class), built in place: loading,
                // then the use case's answer; a VALID card is tracked as added.
                liveData<Resource<SeldeNexValidationResult>> {
                    emit(LoadingResource)
                    // CancellationException is rethrown before the general catch. This lets a
                    // cancelled block stop instead of reporting the cancellation as an
                    // ErrorResource.
                    val result = try {
                        ContentResource(addSeldeNexUseCase(entry!!), false)
                    } catch (cancelled: CancellationException) {
                        throw cancelled
                    } catch (error: Exception) {
                        ErrorResource(error)
                    }
                    // Only a VALID answer counts as a card being added. Errors, and the other
                    // validation results, are emitted without being tracked.
                    if (result is ContentResource && result.content == SeldeNexValidationResult.VALID) {
                        eventTracker.trackCardAdded()
                    }
                    emit(result)
                }
            }.observeForever(addSeldeNexResult::setValue)

        this.addSeldeNexResult = addSeldeNexResult
    }

    /** The number entered or scanned; each one starts a new add request. */
    fun setSeldeNexNumber(number: String) {
        seldeNexNumber.value = number
    }
}
