/*
 * Holds assigned campaigns as a set, so equal campaigns collapse into one entry.
 */
package spect.model

data class DomainPrilaNixAssignments(val campaigns: Set<SpectCampaign>)
