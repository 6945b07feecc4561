/*
 * Koin definition creating a SpectQueryCommandHandler from its one scope-resolved dependency; each
 * SpectQueryCommand lookup gets a new handler.
 */
package app.prilanix.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prilanix.SpectQueryCommandHandler

object SpectQueryCommandHandlerFactory : Function2<Scope, ParametersHolder, SpectQueryCommandHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpectQueryCommandHandler {
        return SpectQueryCommandHandler(scope.get())
    }
}
