package app.common.core.ui.viewmodel

import androidx.lifecycle.ViewModel

/** A view model without state of its own, that a screen's view model factory makes under its own class. */
class ViewModelTypeKey : ViewModel()
