/*
 * Pairs an event name with a replaceable list of deprecated parameters.
 */
package app.analytics2

class DeprecatedEvent(val eventName: String, deprecateParams: ArrayList<Any?>) {
    var deprecateParams: List<Any?> = deprecateParams
}
