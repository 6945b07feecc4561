/*
 * Pairs a Koin module with the instance factory that produces values of type R.
 */
package app.di3

import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

data class KoinDefinition<R>(
    val module: Module,
    val factory: InstanceFactory<R>,
)
