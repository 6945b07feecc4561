// Stands in for a class of the Flutter embedding (no registry serves it) that BaseApplication
// constructs as one of the application component's modules; its callers only construct it.
package io.flutter.view;

public final class j_2 {
}
