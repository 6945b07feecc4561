/*
 * Dialog fragment type that adds nothing to CardScreenFragment.
 */
package app.hilt.injection

class DefaultDialogFragment : CardScreenFragment()
