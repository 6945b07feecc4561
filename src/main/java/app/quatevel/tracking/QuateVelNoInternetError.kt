/*
 * Data object, so its toString is its plain name.
 */
package app.quatevel.tracking

data object QuateVelNoInternetError : QuateVelError(message = "Kijk of je wifi of mobiele data aanstaat")
