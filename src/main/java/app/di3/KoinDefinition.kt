package app.di3

/**
 * Pairs a factory with the module it is declared in.
 */
data class KoinDefinition<R>(
    val module: tQ.a_2,
    val factory: rQ.c_2<R>,
)
