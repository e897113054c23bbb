/*
 * The expiry lookup: the instant until which a category is allowed, from the
 * decoded Authorization. A category without a grant gets Instant.EPOCH, which counts as expired.
 */
package norlevex

import java.time.Instant

object ExpiryCalculator {

    fun expiryFor(category: DataCategory, authorization: Authorization): Instant {
        val feature = when (category) {
            DataCategory.USERS -> "users"
            DataCategory.SAMSUNG_HEALTH -> "extraction.samsung_health"
            DataCategory.STEPS -> "extraction.steps"
            DataCategory.CALORIES -> "extraction.calories"
        }
        return authorization.features[feature]?.let { Instant.ofEpochSecond(it) } ?: Instant.EPOCH
    }
}
