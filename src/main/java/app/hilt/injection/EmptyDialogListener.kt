/*
 * Abstract base for NoticeDialogFragment dismiss listeners, declaring no members.
 */
package app.hilt.injection

abstract class EmptyDialogListener : NoticeDialogFragment.DismissListener
