/*
 * Stands in for the missing supertype of AuthorizationRepository; no member of it is used.
 */
package norlevex

interface Repository
