package tabdata

/**
 * What the tab host keeps as its tab repository; written from its one reader, TabActivity, which
 * reads no member of it.
 */
class MocaReceiver
