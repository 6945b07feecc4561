/*
 * Builds a SpectLoaderImpl from one scope-resolved dependency; each SpectLoader request gets a new
 * one.
 */
package app.prilanix.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prilanix.SpectLoaderImpl

object SpectLoaderFactory : Function2<Scope, ParametersHolder, SpectLoaderImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpectLoaderImpl {
        return SpectLoaderImpl(scope.get())
    }
}
