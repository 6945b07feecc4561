package store

import androidx.fragment.app.DialogFragment

/**
 * Stands in for the FavoriteStoreClosed screen, which is missing from the tree: only what tabs.FragmentFactory calls
 * (the real screen would outgrow its one caller). Its result reaches the caller under "favoriteStoreClosedResult".
 */
class FavoriteStoreClosedDialog : DialogFragment()
