/*
 * Stand-in for the consent SDK's binder holder (Google UMP is not served here): the home screen
 * releases its four service bindings on destroy. The stand-in binds to no service, so all four
 * stay null.
 */
package consent

class ConsentBinder private constructor() {

    /** A binding to a consent service that can be released. */
    interface Binding {
        fun unbind()
    }

    var firstBinding: Binding? = null
    var secondBinding: Binding? = null
    var thirdBinding: Binding? = null
    var fourthBinding: Binding? = null

    companion object {
        private val instance = ConsentBinder()

        @JvmStatic
        fun getInstance(): ConsentBinder = instance
    }
}
