/*
 * Sealed root of the campaign types, so a `when` over it can be exhaustive; each type exposes an
 * id.
 */
package spect.model

sealed interface SpectCampaign {
	val id: Int
}
