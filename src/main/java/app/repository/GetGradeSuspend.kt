/*
 * Suspending call that returns businessService's grade result with no added handling.
 */
package app.repository

internal suspend fun NetworkRepository.getGradeSuspend() = businessService.getGrade()
