package velsario

import app.screens.LegacyInjectableFragment

/**
 * Hilt base of [VelsaRioCampaignDetailsFragment] (missing from the tree; written from the fragment, like the other
 * injectable fragment bases): its view model comes from the component's factory, and it is injected once through
 * [Injector] (the navigation controller and the custom tabs launcher) when first attached.
 */
abstract class ContentImageVariants : LegacyInjectableFragment() {

    interface Injector {
        fun injectVelsaRioCampaignDetailsFragment(fragment: VelsaRioCampaignDetailsFragment)
    }

    override fun injectOnce() {
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectVelsaRioCampaignDetailsFragment(this as VelsaRioCampaignDetailsFragment)
        }
    }
}
