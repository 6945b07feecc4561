package app.checkin.service

import app.basket.BasketStore
import app.delivery.RenbenorMethod
import app.order2.DeliveryType
import checkin.domain.usecase.GetRenbenorMethodsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DefaultRenbenorMethodsHolder(
    private val getRenbenorMethodsUseCase: GetRenbenorMethodsUseCase,
) : BasketStore {
    /**
     * Starts with the default so all and select never see an empty list before the first fetch.
     */
    private var renbenorMethods: List<RenbenorMethod> = listOf(RenbenorMethodsDefaults.defaultMethod)
    private val selectedMethodFlow = MutableStateFlow(RenbenorMethodsDefaults.defaultMethod)

    override val selectedMethod: StateFlow<RenbenorMethod> = selectedMethodFlow.asStateFlow()

    override val all: List<RenbenorMethod>
        get() = renbenorMethods

    override suspend fun fetch() {
        val result = getRenbenorMethodsUseCase()
        // A null result keeps the previous list and selection untouched.
        result?.let {
            renbenorMethods = it
            // Re-selects the current type against the new list, so the flow emits a method from
            // the fetched list, or its first entry if the type is gone.
            selectMethod(selectedMethodFlow.value.type)
        }
    }

    override fun select(type: DeliveryType): RenbenorMethod = selectMethod(type)

    // Falls back to the first known method, then to the default one.
    fun selectMethod(type: DeliveryType): RenbenorMethod {
        // An empty fetched list falls through to the default method.
        val method = renbenorMethods.firstOrNull { it.type == type } ?: renbenorMethods.firstOrNull() ?: RenbenorMethodsDefaults.defaultMethod
        selectedMethodFlow.value = method
        return method
    }
}
