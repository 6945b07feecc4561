package flutternav

import app.injection.EngineRouteArgs

/** A Flutter screen an activity opens on its own: its engine and the fragment that shows it. */
interface FlutterRoute : EngineRouteArgs
