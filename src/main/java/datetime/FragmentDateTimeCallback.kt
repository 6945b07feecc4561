package datetime

/**
 * Marks a child fragment that window insets pass over when they look for the innermost fragment
 * of a screen (`app.fragment.insets.FragmentInsetsCallbacks`): such a child places no view of its own.
 */
interface FragmentDateTimeCallback
