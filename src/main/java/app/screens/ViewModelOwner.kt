/*
 * Contract for types that expose a ScreenViewModel through getViewModel.
 */
package app.screens

import screen.ScreenViewModel

interface ViewModelOwner {

    fun getViewModel(): ScreenViewModel
}
