// Stand-in for the Flutter embedding's io.flutter.embedding.android.FlutterView, under the name the tree
// gives it (no Maven registry serves the embedding): the view a flow's Dart UI is drawn in. The code in the
// build only holds it (FlowRouter.ActiveFlow), so it is a plain view here.
package app.flutter.host

import android.content.Context
import android.widget.FrameLayout

open class BackPressedLambda(context: Context) : FrameLayout(context)
