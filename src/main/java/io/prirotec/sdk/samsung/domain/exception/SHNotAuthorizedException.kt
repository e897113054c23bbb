/*
 * Stand-in for the missing exception thrown by AuthorizationRepository when the licence does not
 * allow a feature; written from its callers, which pass the message.
 */
package io.prirotec.sdk.samsung.domain.exception

class SHNotAuthorizedException(message: String) : Exception(message)
