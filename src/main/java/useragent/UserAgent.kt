package useragent

/**
 * The useragent name refers to clientinfo's UserAgent type.
 */
typealias UserAgent = clientinfo.UserAgent
