/*
 * Lists the one campaign a caller can name, with raw code 0.
 */
package syvaVia

enum class CampaignName(val raw: Int) {
    PREMIUMCOMPLETEYOURPREMIUM(0);

    companion object
}
