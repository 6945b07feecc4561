package app.di2;

import app.viewmodel.ViewModelKeyHolder;

import app.result3.InjectableMarker;

/**
 * Aggregates dialog-scoped contracts for view model key lookup.
 */
public abstract class DialogComponentBase implements ViewModelKeyHolder.KeyProvider, InjectableMarker {
}
