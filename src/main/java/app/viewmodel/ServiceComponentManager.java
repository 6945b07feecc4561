package app.viewmodel;

import android.app.Service;

/**
 * Hilt's ServiceComponentManager as the hand-copied service bases name it (Hilt's class is final):
 * it builds the service's component once, through the application component's
 * service component builder, and hands it out under the names the bases call it by.
 */
public class ServiceComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private final dagger.hilt.android.internal.managers.ServiceComponentManager manager;

  public ServiceComponentManager(Service service) {
    manager = new dagger.hilt.android.internal.managers.ServiceComponentManager(service);
  }

  @Override
  public Object generatedComponent() {
    return manager.generatedComponent();
  }

  public Object getComponent() {
    return generatedComponent();
  }

  /** The entry point the service component's builder is read from, under the bases' name. */
  public interface ServiceProvider
      extends dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {
  }
}
