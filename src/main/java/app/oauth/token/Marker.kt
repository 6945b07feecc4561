/*
 * Declares an empty interface with no members.
 */
package app.oauth.token

interface Marker
