/*
 * Forwards the paging arguments unchanged to businessService.getShortcutList; no bounds are
 * checked here.
 */
package app.repository

internal suspend fun NetworkRepository.getShortcutListSuspend(pageNumber: Int, pageSize: Int) =
    businessService.getShortcutList(pageNumber, pageSize)
