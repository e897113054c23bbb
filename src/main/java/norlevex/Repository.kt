/*
 * The supertype of AuthorizationRepository; no member of it is used.
 */
package norlevex

interface Repository
