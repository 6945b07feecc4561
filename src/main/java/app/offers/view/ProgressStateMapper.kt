package app.offers.view

import progressindicator.toProgressIndicatorState

/**
 * Maps errors to progress indicator state via toProgressIndicatorState.
 */
object ProgressStateMapper {

    internal val mapper =
        ::toProgressIndicatorState

    fun map(
        throwable: Throwable
    ) =
        mapper.invoke(throwable)
}
