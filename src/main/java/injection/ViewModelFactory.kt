/*
 * A view model factory type that adds nothing to ViewModelProvider.Factory.
 */
package injection

import androidx.lifecycle.ViewModelProvider

interface ViewModelFactory : ViewModelProvider.Factory
