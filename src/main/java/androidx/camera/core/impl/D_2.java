/*
 * Builds strings from mixed parts and wires three navigation message channels on a messenger:
 * routeTo, close and toggleSwipeToDismissGesture. Each channel uses the navigation codec. When api
 * is given, each channel gets a handler wrapping it. When api is null, all three handlers are
 * cleared, so calling b with null unregisters them together.
 */
package androidx.camera.core.impl;

import app.bridge2.BridgeCallbackAdapter;
import app.plugins.NavigationPigeonHandler;
import app.plugins.RouteHandler;

import messaging.ChannelMessenger;
import messaging.MessageChannel;

import nl.ah.ah_platform_navigation.NavigationMessages;

public final class D_2 {

  public static String a(String str1, int n2, int n3, String str2, String str3) {
    // Appends the parts in the order str1, n2, str2, n3, str3; for example ("a", 1, 2, "x", "y")
    // gives "a1x2y".
    return new StringBuilder(str1).append(n2).append(str2).append(n3).append(str3).toString();
  }



  /** Registers the navigation host handlers on the messenger, or clears them when api is null. */
  public static void b(
      ChannelMessenger binaryMessenger,
      NavigationMessages.NavigationApi api) {

    // routeTo
    {
      MessageChannel<Object> channel =
          new MessageChannel<>(binaryMessenger, "dev.flutter.pigeon.AhPlatformNavigationHostPlugin.routeTo", NavigationMessages.NavigationMessageCodec.INSTANCE, null);
      if (api != null) {
        channel.setMessageHandler(new RouteHandler(api));
      } else {
        channel.setMessageHandler(null);
      }
    }

    // close
    {
      MessageChannel<Object> channel =
          new MessageChannel<>(binaryMessenger, "dev.flutter.pigeon.AhPlatformNavigationHostPlugin.close", NavigationMessages.NavigationMessageCodec.INSTANCE, null);
      if (api != null) {
        channel.setMessageHandler(new BridgeCallbackAdapter(api, 1));
      } else {
        channel.setMessageHandler(null);
      }
    }

    // toggleSwipeToDismissGesture
    {
      MessageChannel<Object> channel =
          new MessageChannel<>(binaryMessenger, "dev.flutter.pigeon.AhPlatformNavigationHostPlugin.toggleSwipeToDismissGesture", NavigationMessages.NavigationMessageCodec.INSTANCE, null);
      if (api != null) {
        channel.setMessageHandler(new NavigationPigeonHandler(api, 0));
      } else {
        channel.setMessageHandler(null);
      }
    }
  }
}
