package app.stamps.ui

/**
 * The scope the campaign screen's overflow menu entries are composed in: an entry closes the menu
 * through [dismiss] after it has run.
 */
interface CampaignLayoutScope {
    fun dismiss()
}
