/*
 * Marks a Hilt generated component that also supplies view-model keys through
 * ViewModelKeyHolder.KeyProvider.
 */
package app.di2;

import app.viewmodel.ViewModelKeyHolder;

import dagger.hilt.internal.GeneratedComponent;

public abstract class DialogComponentBase implements ViewModelKeyHolder.KeyProvider, GeneratedComponent {
}
