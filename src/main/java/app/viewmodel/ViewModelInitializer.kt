/*
 * Pairs a class with an initializer; every instance uses t0_2.u.
 */
package app.viewmodel

import androidx.lifecycle.t0_2

class ViewModelInitializer(val clazz: Class<*>) {
    val initializer: (CreationExtras) -> Any? = t0_2.u
}
