/*
 * Koin definition that builds a CampaignAssignmentUseCaseImpl from one dependency resolved from
 * the scope by its inferred type, ignoring params.
 */
package app.prilanix.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prilanix.CampaignAssignmentUseCaseImpl

object CampaignAssignmentUseCaseFactory : Function2<Scope, ParametersHolder, CampaignAssignmentUseCaseImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): CampaignAssignmentUseCaseImpl {
        return CampaignAssignmentUseCaseImpl(scope.get())
    }
}
