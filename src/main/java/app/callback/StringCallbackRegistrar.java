/*
 * Accepts a StringCallback to register; when it gets called is left to implementations.
 */
package app.callback;

public interface StringCallbackRegistrar {

    void register(StringCallback stringCallback);

}
