/*
 * View event asking the screen to show a snack bar with a Resource-wrapped Int message.
 */
package app.product.details

import app.lifecycle.observer.Resource

data class ShowSnackBar(val message: Resource<Int>) : ViewEvent
