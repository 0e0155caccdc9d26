/*
 * ViewModel factory that builds a model by running, with the creation extras, the initializer
 * registered for that exact class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // The loop never stops early, so a later match overwrites an earlier one, and a null
        // result leads to the exception.
        initializers.forEach {
            if (it.clazz == modelClass) {
                viewModel = it.initializer.invoke(extras) as? T
            }
        }
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        } else {
            return viewModel!!
        }
    }
}
