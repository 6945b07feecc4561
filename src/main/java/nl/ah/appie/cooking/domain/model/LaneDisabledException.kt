/*
 * An exception whose message is always the fixed text held in DETAIL_MESSAGE.
 */
package nl.ah.appie.cooking.domain.model

class LaneDisabledException : Exception(DETAIL_MESSAGE)

private const val DETAIL_MESSAGE = "Lane is disabled"
