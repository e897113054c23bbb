/*
 * The exception thrown by AuthorizationRepository when the licence does not allow a feature; its
 * callers pass the message.
 */
package io.prirotec.sdk.samsung.domain.exception

class SHNotAuthorizedException(message: String) : Exception(message)
