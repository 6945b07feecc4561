package delegateadapter

/** A row of a screen's content list that says its kind of view ([viewType]) and the section it belongs to ([tag]). */
open class AdapterDelegateItem(val viewType: Int, val tag: String?)
