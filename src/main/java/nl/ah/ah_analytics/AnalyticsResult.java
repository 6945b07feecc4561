package nl.ah.ah_analytics;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.HashMap;
import java.util.Map;

/** Result of an analytics call: the reply map and the channel reply it belongs to. */
public final class AnalyticsResult implements AnalyticsMessages.ResultType<Boolean> {
  /**
   * Reply handle for the channel message this result answers.
   */
  public final BasicMessageChannel.Reply payload;

  public final Map values;

  /**
   * The map is kept as given, not copied, so later changes to it show through values.
   */
  public AnalyticsResult(
      HashMap values,
      BasicMessageChannel.Reply payload) {
    this.values = values;
    this.payload = payload;
  }
}
