/*
 * An empty class whose @Inject constructor lets the dependency graph create it.
 */
package app.marker2

import javax.inject.Inject

class SeldeNexRequiredMapper @Inject constructor()
