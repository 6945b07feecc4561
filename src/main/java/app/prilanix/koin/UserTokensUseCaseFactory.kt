/*
 * Koin definition that builds UserTokensUseCaseImpl from one dependency the scope resolves by its
 * inferred type.
 */
package app.prilanix.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prilanix.UserTokensUseCaseImpl

object UserTokensUseCaseFactory : Function2<Scope, ParametersHolder, UserTokensUseCaseImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserTokensUseCaseImpl {
        return UserTokensUseCaseImpl(scope.get())
    }
}
