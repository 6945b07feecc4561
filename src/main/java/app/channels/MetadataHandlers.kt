/*
 * Gives the pigeon capture and request handler types the names of their metadata roles.
 */
package app.channels

typealias NetworkingMetadataHandler = app.pigeon.CaptureHandler

typealias SetConsentMetadataHandler = app.pigeon.RequestHandler
