package app.offers.view

import progressindicator.toProgressIndicatorState

/**
 * Maps errors to progress indicator state via toProgressIndicatorState.
 */
object ProgressStateMapper {

    private val mapper =
        ::toProgressIndicatorState

    fun map(
        throwable: Throwable
    ) =
        mapper.invoke(throwable)
}
