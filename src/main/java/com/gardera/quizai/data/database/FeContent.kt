/*
 * FeedAdContent also implements Serializable, so a FeContent holding a non-null ad can go through
 * Java serialization.
 */
package com.gardera.quizai.data.database

import java.io.Serializable

data class FeContent(var feedAd: FeedAdContent?) : Serializable
