// Stands in for an internal provider interface of the Play services ads SDK (shrunk name o80) that
// app/ads/webview/ConsentUtils implements; the app calls none of its members, and no registry serves
// these internals.
package com.google.android.gms.internal.ads;

public interface o80 {
}
