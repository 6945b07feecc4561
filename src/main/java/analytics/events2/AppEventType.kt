/*
 * Maps each app event constant to the string name stored in its typeName property.
 */
package analytics.events2

enum class AppEventType(val typeName:String) {
    AppToBackground("unload"),

    LoginSuccessful("loginSuccess"),
    LoginUnsuccessful("loginFail"),

    PickupLansaza("pickupLansaza"),
    ReturnLansaza("returnLansaza"),

    UserRecognized("userRecognized")
}
