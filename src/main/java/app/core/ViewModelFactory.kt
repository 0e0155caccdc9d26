package app.core

import androidx.lifecycle.ViewModelProvider

/** Makes the app's view models with their no-argument constructors. */
object ViewModelFactory : ViewModelProvider.NewInstanceFactory()
