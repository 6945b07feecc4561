package store

import androidx.fragment.app.Fragment

/**
 * Stood in for the StoreSearch screen. FragmentFactory.storeSearch now makes the tree's screen (app.belbetor.ui.ComposeHostFragment
 * over store.detail.StoreSearchViewModel); nothing creates this one.
 */
class StoreSearchFragment : Fragment()
