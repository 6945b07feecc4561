/*
 * Exception signalling that a loaded ad is missing its title or action.
 */
package nl.ah.appie.composed.advertisement.domain.model

class AdInvalidException : Exception("Ad lacks title or action, invalid ad loaded.")
