/*
 * Declares a view model that takes a network repository, by default the one from ServiceLocator.
 */
package app.login

import app.core.ServiceLocator
import app.repository.NetworkRepository
import app.fragment.base.ObservableViewModel

class LoginService(networkSvc: NetworkRepository = ServiceLocator.networkRepository) : ObservableViewModel()
