/*
 * Holds an authorization type string and its expiration date as a Long.
 */
package norlevex

internal data class AuthorizationDbModel(
    val authorizationType: String,

    val expirationDate: Long
)
