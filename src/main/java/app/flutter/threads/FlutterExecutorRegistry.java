/*
 * Lazily builds one registry holding a FlutterLoader, a FlutterJNI.Factory and a cached thread
 * pool whose threads are named by ThreadNameFactory. The loader is constructed with the same pool
 * object that the registry exposes as executor. Once built, every later getInstance call returns
 * that first registry instead of creating another.
 */
package app.flutter.threads;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.loader.FlutterLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FlutterExecutorRegistry {
    public static FlutterExecutorRegistry instance;
    public FlutterLoader engineHandler;
    public FlutterJNI.Factory jniCallbacks;
    public ExecutorService executor;

    public static FlutterExecutorRegistry getInstance() {
        if (instance == null) {
            FlutterJNI.Factory jniCallbacks = new FlutterJNI.Factory();
            ThreadNameFactory threadNameFactory = new ThreadNameFactory();
            // Starting at zero makes the pool's first thread flutter-worker-0.
            threadNameFactory.counter = 0;
            ExecutorService newCachedThreadPool = Executors.newCachedThreadPool(threadNameFactory);
            FlutterLoader engineHandler = new FlutterLoader(new FlutterJNI(), newCachedThreadPool);
            FlutterExecutorRegistry flutterExecutorRegistry = new FlutterExecutorRegistry();
            flutterExecutorRegistry.engineHandler = engineHandler;
            flutterExecutorRegistry.jniCallbacks = jniCallbacks;
            flutterExecutorRegistry.executor = newCachedThreadPool;
            instance = flutterExecutorRegistry;
        }
        return instance;
    }
}
