/*
 * Sends Message values by turning each one into a TransportJob and handing it to the runtime's
 * event store. send checks the four configuration fields and packs them with the message into
 * TransportData. It then stamps the job with event-clock and uptime-clock readings and converts
 * the payload to bytes with the transformer. Finally it schedules the job under the backend
 * context for the event's priority. The one-argument send supplies a new MutableScreenState as the
 * callback.
 */
package transport.runtime;

import compose.MutableScreenState;
import java.util.HashMap;
import transport.Encoding;
import transport.Event;
import transport.EventSender;
import transport.Message;
import transport.Priority;
import transport.Transformer;
import transport.TransportScheduleCallback;

public final class TransportSender<T> implements EventSender<T> {

  public final TransportContext transportContext;
  public final String transportName;
  public final Encoding encoding;
  public final Transformer<T, byte[]> transformer;
  public final TransportRuntime uploader;

  public TransportSender(
      TransportContext transportContext,
      String transportName,
      Encoding encoding,
      Transformer<T, byte[]> transformer,
      TransportRuntime uploader) {
    this.transportContext = transportContext;
    this.transportName = transportName;
    this.encoding = encoding;
    this.transformer = transformer;
    this.uploader = uploader;
  }

  @Override
  public final void send(Message event) {
    send(event, new MutableScreenState());
  }

  @Override
  public final void send(Message event, TransportScheduleCallback callback) {
    TransportContext transportContext = this.transportContext;
    // Null fields are detected only here, on each send. A misconfigured sender constructs without
    // error and throws a NullPointerException naming the field on its first send.
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    }
    String transportName = this.transportName;
    if (transportName == null) {
      throw new NullPointerException("Null transportName");
    }
    Transformer<T, byte[]> transformer = this.transformer;
    if (transformer == null) {
      throw new NullPointerException("Null transformer");
    }
    Encoding encoding = this.encoding;
    if (encoding == null) {
      throw new NullPointerException("Null encoding");
    }
    TransportData data = new TransportData(
        transportContext,
        transportName,
        event,
        transformer,
        encoding
    );
    // The cast requires uploader to be a TransportRuntimeImpl; any other TransportRuntime throws
    // ClassCastException.
    TransportRuntimeImpl runtime = (TransportRuntimeImpl) this.uploader;
    Event<?> sendEvent = data.event;
    Priority priority = sendEvent.getPriority();
    BackendContext backendContext = data.transportContext.getBackendContext(priority);
    TransportJob.Builder builder = new TransportJob.Builder();
    // Each job starts with its own empty metadata map.
    builder.metadata = new HashMap<>();
    builder.eventMillis = runtime.eventClock.now();
    builder.uptimeMillis = runtime.uptimeClock.now();
    String name = data.transportName;
    if (name == null) {
      throw new NullPointerException("Null transportName");
    }
    builder.name = name;
    Object payload = sendEvent.getPayload();
    // The payload goes through a raw Transformer, so a payload of the wrong type fails only inside
    // apply.
    byte[] bytes = (byte[]) ((Transformer) data.transformer).apply(payload);
    Encoding payloadEncoding = data.encoding;
    builder.dataPayloadObject = new Dct(payloadEncoding, bytes);
    builder.code = sendEvent.getCode();
    // productId is copied only when both the product data and its id are non-null; otherwise the
    // builder keeps its default.
    if (sendEvent.getProductData() != null
        && sendEvent.getProductData().getProductId() != null) {
      builder.productId = sendEvent.getProductData().getProductId();
    }
    TransportJob job = builder.build();
    runtime.eventStore.schedule(backendContext, job, callback);
  }
}
