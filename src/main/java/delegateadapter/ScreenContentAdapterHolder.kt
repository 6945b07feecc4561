package delegateadapter

import fl0.DelegateAdapter

/** The adapter of a screen's content list: its rows go to the delegates added through [DelegationAdapter]. */
class ScreenContentAdapterHolder : DelegateAdapter()
