/*
 * Koin definition that builds a SpectQueryHandler from one dependency resolved from the scope by
 * type.
 */
package app.prilanix.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prilanix.SpectQueryHandler

object SpectQueryHandlerFactory : Function2<Scope, ParametersHolder, SpectQueryHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpectQueryHandler {
        return SpectQueryHandler(scope.get())
    }
}
