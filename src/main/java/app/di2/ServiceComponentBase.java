package app.di2;

import app.result3.InjectableMarker;

import app.dranerix.ListViewBinder;

import popups.PopupsViewEntryPoint;

import app.popup.inject.CardPopupViewInjector;

/**
 * Aggregates service-scoped injector contracts; callers cast the component to these interfaces.
 */
public abstract class ServiceComponentBase implements InjectableMarker, ListViewBinder, PopupsViewEntryPoint, CardPopupViewInjector {
}
