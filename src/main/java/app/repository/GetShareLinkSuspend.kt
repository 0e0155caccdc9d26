/*
 * Passes the link type and id straight to businessService.getShareLink, in that order.
 */
package app.repository

internal suspend fun NetworkRepository.getShareLinkSuspend(linkType: String, linkId: String) =
    businessService.getShareLink(linkType, linkId)
