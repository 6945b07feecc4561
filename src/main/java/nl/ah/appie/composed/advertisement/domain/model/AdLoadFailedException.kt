/*
 * I/O exception signalling that loading an ad did not succeed.
 */
package nl.ah.appie.composed.advertisement.domain.model

import java.io.IOException

class AdLoadFailedException : IOException("Something went wrong when loading the ad, ad not loaded")
