/*
 * A singleton object that implements Marker and has no members of its own.
 */
package tutorial

import app.helpers.Marker

object DefaultTutorialConfig : Marker
