/*
 * Exception with a fixed message and no cause, for fetching a balance without a linked token.
 */
package nl.ah.appie.domaindata.quatetec.domain.model.exception

class QuateTecTokenNotLinkedException : Exception("No AH Miles token to fetch balance", null)
