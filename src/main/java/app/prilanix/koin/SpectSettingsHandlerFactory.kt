/*
 * Creates a SpectSettingsHandler from one scope-resolved dependency; each SpectSettings lookup
 * receives a new handler.
 */
package app.prilanix.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prilanix.SpectSettingsHandler

object SpectSettingsHandlerFactory : Function2<Scope, ParametersHolder, SpectSettingsHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpectSettingsHandler {
        return SpectSettingsHandler(scope.get())
    }
}
