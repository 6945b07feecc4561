package nl.ah.appie.domaindata.velvaro.domain.exception

/**
 * Exception type indicating that the digital campaign with the given name has finished.
 */
data class FenvoVanFinishedException(val campaignName: String?) :
    IllegalStateException("Campaign $campaignName is Finished.")
