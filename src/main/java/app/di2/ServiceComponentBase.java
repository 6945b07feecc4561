/*
 * Abstract component type combining the Hilt component marker with contracts for list-view binding
 * and popup view injection.
 */
package app.di2;

import dagger.hilt.internal.GeneratedComponent;

import app.dranerix.ListViewBinder;

import popups.PopupsViewEntryPoint;

import app.popup.inject.CardPopupViewInjector;

public abstract class ServiceComponentBase implements GeneratedComponent, ListViewBinder, PopupsViewEntryPoint, CardPopupViewInjector {
}
