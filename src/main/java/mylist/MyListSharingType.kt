package mylist

/**
 * How a shared My List reached the member, parcelled by name in MyListSharingModel. No caller in the tree
 * names a constant, so none is written.
 */
enum class MyListSharingType
