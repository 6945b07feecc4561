/*
 * Declares an empty marker interface with no members or behaviour.
 */
package shared

interface SharedMarker
