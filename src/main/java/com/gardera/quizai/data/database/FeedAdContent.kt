/*
 * Serializable ad record made of five mutable, non-null String fields.
 */
package com.gardera.quizai.data.database

import java.io.Serializable

data class FeedAdContent(
    var adId: String,
    var title: String,
    var subTitle: String,
    var imageUrl: String,
    var androidAppNumb: String
) : Serializable
