/*
 * Koin definition for CampaignVariationOverridesUseCaseImpl; scope.get() supplies its single
 * constructor argument by type and throws if no matching definition is registered.
 */
package app.prilanix.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prilanix.CampaignVariationOverridesUseCaseImpl

object CampaignVariationOverridesUseCaseFactory : Function2<Scope, ParametersHolder, CampaignVariationOverridesUseCaseImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): CampaignVariationOverridesUseCaseImpl {
        return CampaignVariationOverridesUseCaseImpl(scope.get())
    }
}
