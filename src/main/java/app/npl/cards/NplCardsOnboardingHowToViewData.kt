/*
 * Resource ids for one onboarding how-to step's image and texts.
 */
package app.npl.cards

data class NplCardsOnboardingHowToViewData(val imageResId: Int, val titleResId: Int, val subtitleResId: Int)
