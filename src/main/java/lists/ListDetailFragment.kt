package lists

import favorites.list.FavoriteListFragment

/**
 * The favourite list detail route of tabs.FragmentFactory ("listId", opened by the favourite lists overview and the
 * home's favourite list tiles): the list's screen itself (favorites.list.FavoriteListFragment, "/favorieten/lijst/<id>":
 * the list's products, removal with undo, rename), so that its back and up leave the route as they leave the screen.
 */
class ListDetailFragment : FavoriteListFragment()
