/*
 * Declares Marker as its only supertype and adds no members or state.
 */
package app.region3

import app.oauth.token.Marker

class NoOpProvider : Marker
