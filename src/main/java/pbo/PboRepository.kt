/*
 * Marker type for the previously-bought repository; it declares no members.
 */
package pbo

interface PboRepository
