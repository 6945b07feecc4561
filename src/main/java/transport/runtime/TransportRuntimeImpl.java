/*
 * Runtime holding the clocks, event store and scheduler that senders use to stamp and queue
 * events. initialize builds a single RuntimeComponent lazily from an Android Context and keeps it
 * in the static volatile instance. getInstance then obtains the runtime from that component's
 * runtimeProvider. newTransport gives an event a Transport carrying its encodings and a backend
 * context.
 */
package transport.runtime;

import android.content.Context;

import clock.Clock;
import di.RuntimeComponentBuilder;
import persistence.EventStore;
import scheduling.Config;
import scheduling.InitializeRunnable;
import scheduling.Scheduler;
import transport.Encoding;

import java.util.Collections;
import java.util.Set;

public final class TransportRuntimeImpl implements TransportRuntime {

  public final Clock eventClock;
  public final Clock uptimeClock;
  public final EventStore eventStore;
  public final Scheduler scheduler;

  public TransportRuntimeImpl(
      Clock eventClock,
      Clock uptimeClock,
      EventStore eventStore,
      Scheduler scheduler,
      Config config) {
    this.eventClock = eventClock;
    this.uptimeClock = uptimeClock;
    this.eventStore = eventStore;
    this.scheduler = scheduler;
    // config is not kept. Its only use is queuing an InitializeRunnable on its executor, so
    // initialization may finish after this constructor returns.
    config.executor.execute(new InitializeRunnable(config));
  }

  public static TransportRuntimeImpl getInstance() {
    RuntimeComponent component = instance;
    if (component == null) {
      // Calling getInstance before initialize fails here.
      throw new IllegalStateException("Not initialized!");
    }
    return component.runtimeProvider.get();
  }

  public static void initialize(Context context) {
    // Double-checked locking on the class, so the component builder runs once. A null context
    // throws NullPointerException only while instance is still unset; later calls return without
    // checking it.
    if (instance == null) {
      synchronized (TransportRuntimeImpl.class) {
        if (instance == null) {
          RuntimeComponentBuilder runtimeComponentBuilder = new RuntimeComponentBuilder();
          if (context != null) {
            runtimeComponentBuilder.context = context;
            instance = runtimeComponentBuilder.build();
          } else {
            throw new NullPointerException();
          }
        }
      }
    }
  }

  public final Transport newTransport(TransportEvent transportEvent) {
    Set<Encoding> encodingSet =
        (transportEvent instanceof TransportEvent)
            ? Collections.unmodifiableSet(transportEvent.getSupportedEncodings())
            : Collections.singleton(new Encoding("proto"));
    BackendContext.Builder builder = TransportContext.builder();
    // The backend name is fixed at cct; only the transport name comes from the event.
    builder.backendName = "cct";
    builder.transportName = transportEvent.getTransportName();
    BackendContext backendContext = builder.build();
    return new Transport(encodingSet, backendContext, this);
  }

  public static volatile RuntimeComponent instance;
}
