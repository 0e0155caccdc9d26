/*
 * Suspending call that returns whatever businessService.getInitConfig yields, unchanged.
 */
package app.repository

internal suspend fun NetworkRepository.getInitConfigSuspend() = businessService.getInitConfig()
