/*
 * Builds the Authorization header value of the backend
 * calls from the client UUID and the secret key, as HTTP Basic credentials. compose and join are
 * one behaviour under the two names their callers use.
 */
package norlevex

import okhttp3.Credentials

internal object ApiKeyComposer {

    fun compose(uuid: String, secret: String): String = Credentials.basic(uuid, secret)

    fun join(clientId: String, secretKey: String): String = compose(clientId, secretKey)
}
