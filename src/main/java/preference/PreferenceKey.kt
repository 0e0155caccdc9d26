/*
 * One stored setting: its key, namespace, default value and isUser flag.
 */
package preference

interface PreferenceKey {
    val defaultValue: Any?
    val isUser: Boolean
    val key: String
    val nameSpace: String
}
