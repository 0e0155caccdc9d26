/*
 * Holds login screen arguments: whether a result is expected, and an optional source.
 */
package app.login

data class LoginFragmentArgs(
    val needResult: Boolean,
    val from: String?,
)
