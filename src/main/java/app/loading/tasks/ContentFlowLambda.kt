package app.loading.tasks

import content.state.LoadableContent

/**
 * Keeps the last successful content while still reporting the newest result.
 */
class ContentFlowLambda {
    /**
     * @param previous accumulator with the cached and latest values
     * @param resultValue the newly received result
     */
    suspend operator fun invoke(
        previous: CachedAndLatestValues,
        resultValue: Result<LoadableContent<*>>
    ): CachedAndLatestValues =
        if (resultValue.isFailure) {
            CachedAndLatestValues(
                cached = previous.cached,
                latest = resultValue
            )
        } else {
            CachedAndLatestValues(
                cached = resultValue.getOrNull(),
                latest = resultValue
            )
        }
}
