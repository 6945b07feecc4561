package app.di2

/**
 * Module that BaseApplication hands to AppComponent (the renamer gave it the name of an unrelated
 * class elsewhere in the tree); its callers only construct it.
 */
class ByteUtils
