package app.home

/**
 * The camera page's name for the home page's view model: HomeFragment's own [ok.ChatViewModel],
 * whose camera mode ([ok.ChatViewModel.cameraActionType]) home's camera directions set.
 */
typealias HomeViewModel = ok.ChatViewModel
