package fendatia

import app.flow2.Route
import host.BaseHostFragment

/**
 * The base of the fendatia flow screens, written from its subclasses (the class is missing from the tree):
 * a host screen for one flow, which each subclass names as its route.
 */
abstract class BaseFragment : BaseHostFragment() {

    abstract val productType: Route
}
