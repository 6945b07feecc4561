/*
 * Exposes the settings preferences as writable tooltip storage, with no logic of its own.
 */
package app.premium.data

import app.prefs2.SettingsPrefs
import app.prefs2.WritablePrefs

internal class PremiumTooltipRepository(
	tooltipDataSourceTooltips: SettingsPrefs
) {
	val tooltips: WritablePrefs = tooltipDataSourceTooltips
}
