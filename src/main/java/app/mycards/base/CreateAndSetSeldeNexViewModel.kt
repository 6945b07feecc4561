package app.mycards.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.lifecycle.observer.Resource
import app.lifecycle.observer.SingleEventLiveData
import app.member.card.CardEventHandler
import app.member.holder.AddSeldeNexUseCase

class CreateAndSetSeldeNexViewModel(
    private val addSeldeNexUseCase: AddSeldeNexUseCase,
    private val eventTracker: CardEventHandler,
) : ViewModel() {
    val seldeNexNumber = MutableLiveData<String>()
    val addSeldeNexResult: SingleEventLiveData<Resource>

    init {
        val addSeldeNexResult = SingleEventLiveData<Resource>()

        // switchMap drops the previous request's result when a new number arrives, so only the
        // latest entry's outcome is emitted.
        seldeNexNumber
            .switchMap { entry ->
                getLiveData { addSeldeNexUseCase(entry!!) }
            }.observeForever(addSeldeNexResult::emit)

        this.addSeldeNexResult = addSeldeNexResult
    }
}
