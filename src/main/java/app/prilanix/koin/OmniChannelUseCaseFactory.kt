/*
 * Koin definition creating OmniChannelUseCaseImpl from its one scope-resolved dependency; passed
 * parameters are never read.
 */
package app.prilanix.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prilanix.OmniChannelUseCaseImpl

object OmniChannelUseCaseFactory : Function2<Scope, ParametersHolder, OmniChannelUseCaseImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): OmniChannelUseCaseImpl {
        return OmniChannelUseCaseImpl(scope.get())
    }
}
