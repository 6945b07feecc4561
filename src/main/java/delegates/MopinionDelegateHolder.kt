package delegates

/**
 * A holder the tab host keeps for the feedback survey; written from its one reader, TabActivity,
 * which reads no member of it.
 */
class MopinionDelegateHolder
