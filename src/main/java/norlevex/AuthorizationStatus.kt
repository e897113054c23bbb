/*
 * Holds the expiry instants of the users, Samsung Health, steps and calories authorizations.
 */
package norlevex

import java.time.Instant

data class AuthorizationStatus(
    val usersExpDate: Instant,
    val samsungHealthExpDate: Instant,
    val stepsExpDate: Instant,
    val caloriesExpDate: Instant
)

/** AuthorizationStatus under the name AuthorizationRepository uses. */
typealias ExpiryDates = AuthorizationStatus
