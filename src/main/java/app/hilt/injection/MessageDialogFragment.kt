/*
 * Open notice dialog type, used by NoticeDialogNavigator, adding nothing to PanelScreenFragment.
 */
package app.hilt.injection

open class MessageDialogFragment : PanelScreenFragment()
