/*
 * Passes a payment's platform, order, product, price, currency, token and subscription flag
 * unchanged to businessService.reportPayment.
 */
package app.repository

suspend fun NetworkRepository.reportPayment(
    platform: Int,
    orderId: String,
    productId: String,
    price: Long,
    currency: String,
    token: String,
    isSubscription: Int
) = businessService.reportPayment(
    platform, orderId, productId, price, currency, token, isSubscription
)
