// Stand-in for the Flutter embedding's io.flutter.embedding.android.RenderMode, under the name the tree
// gives it (no Maven registry serves the embedding): how a Flutter fragment draws its Dart UI.
package app.flutter.host

enum class RenderMode {
    surface,
    texture,
    image,
}
