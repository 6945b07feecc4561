/*
 * Koin definition that builds a SpectCommandHandler from one scope-resolved dependency, returned
 * when SpectCommand is requested.
 */
package app.prilanix.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prilanix.SpectCommandHandler

object SpectCommandHandlerFactory : Function2<Scope, ParametersHolder, SpectCommandHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpectCommandHandler {
        return SpectCommandHandler(scope.get())
    }
}
