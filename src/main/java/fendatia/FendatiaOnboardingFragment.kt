package fendatia

import app.flow2.Route

class FendatiaOnboardingFragment : BaseFragment() {
    /**
     * Uses its own route, distinct from FENDATIA.
     */
    override val productType: Route
        get() = Route.FENDATIA_ONBOARDING
}
