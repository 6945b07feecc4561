package app.checkin.service

import app.basket.BasketStore
import app.delivery.RenbenorMethod
import app.order2.DeliveryType
import checkin.domain.usecase.DeliveryOptionsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DefaultRenbenorMethodsHolder(
    private val getRenbenorMethodsUseCase: DeliveryOptionsUseCase,
) : BasketStore {
    /**
     * Starts with the default so the entries and lookup never see an empty list before the first refresh.
     */
    private var renbenorMethods: List<RenbenorMethod> = listOf(RenbenorMethodsDefaults.defaultMethod)
    private val selectedMethodFlow = MutableStateFlow(RenbenorMethodsDefaults.defaultMethod)

    override val origin: StateFlow<RenbenorMethod> = selectedMethodFlow.asStateFlow()

    override fun getEntries(): List<RenbenorMethod> = renbenorMethods

    override suspend fun refresh() {
        val result = getRenbenorMethodsUseCase.getDeliveryMethods()
        // A null result keeps the previous list and selection untouched.
        result?.let {
            renbenorMethods = it
            // Re-selects the current type against the new list, so the flow emits a method from
            // the fetched list, or its first entry if the type is gone.
            selectMethod(selectedMethodFlow.value.type)
        }
    }

    override fun lookup(whichRenbenor: DeliveryType): RenbenorMethod = selectMethod(whichRenbenor)

    // Falls back to the first known method, then to the default one.
    fun selectMethod(type: DeliveryType): RenbenorMethod {
        // An empty fetched list falls through to the default method.
        val method = renbenorMethods.firstOrNull { it.type == type } ?: renbenorMethods.firstOrNull() ?: RenbenorMethodsDefaults.defaultMethod
        selectedMethodFlow.value = method
        return method
    }
}
