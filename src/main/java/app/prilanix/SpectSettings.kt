/*
 * Declares no members. SpectSettingsHandler is the implementing class shown here.
 */
package app.prilanix

interface SpectSettings
