/*
 * Sealed marker interface implemented by the campaign configuration data classes in this package.
 */
package app.campaign4

sealed interface CampaignConfig
