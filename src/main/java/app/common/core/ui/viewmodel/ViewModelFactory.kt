package app.common.core.ui.viewmodel

import factory.MultiViewModelFactory

/** Makes each view model by the provider its class maps to. */
class ViewModelFactory(providers: Map<Class<*>, Any>) : MultiViewModelFactory(providers)
