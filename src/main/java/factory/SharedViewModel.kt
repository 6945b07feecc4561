/*
 * An abstract ViewModel base with no members of its own.
 */
package factory

import androidx.lifecycle.ViewModel

abstract class SharedViewModel : ViewModel()
