package inject

/**
 * Marks a class whose static `getValue` builds one of the app's shared instances from its module
 * (`app.concurrent.ThreadPoolExecutorFactory`, the IO executor); the type declares no member of its own.
 */
interface InstanceFactory
