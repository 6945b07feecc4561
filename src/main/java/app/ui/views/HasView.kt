/*
 * A contract for types that expose one Android View as a property.
 */
package app.ui.views

import android.view.View

interface HasView {
    val view: View
}
