package app.result

/**
 * Common base of [Outcome] and [Result2].
 */
interface BaseResult
