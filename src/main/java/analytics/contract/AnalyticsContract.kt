/*
 * Declares AnalyticsContract, an empty interface with no members.
 */
package analytics.contract

interface AnalyticsContract
