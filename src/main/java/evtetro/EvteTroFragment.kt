package evtetro

/**
 * Names the Flutter engine base fragment in this package.
 */
typealias EvteTroFragment = app.injection.FlutterEngineBaseFragment
