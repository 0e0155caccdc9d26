/*
 * A debug item exposing one mutable value of any type.
 */
package app.debug.nlog

abstract class SettingProperty : BaseDebugItem() {
    abstract var value: Any?
}
