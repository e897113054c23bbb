/*
 * The decoder of the authorization endpoint's jwt. The claim layout is not in
 * the code base; this reads the payload (the token's second, base64url part) as
 * {"features":{"<feature name>":<expiry in epoch seconds>, ...}}, the layout the authorization
 * server must use. The token's signature is not checked here.
 */
package norlevex

import com.squareup.moshi.Moshi
import java.util.Base64

object TokenPairDecoder {

    fun decodeTokenPair(jwt: String): Authorization {
        val payload = String(Base64.getUrlDecoder().decode(jwt.split(".")[1]), Charsets.UTF_8)
        val claims = Moshi.Builder().build().adapter(Map::class.java).fromJson(payload)!!
        val features = claims["features"] as Map<*, *>
        return Authorization(
            features.entries.associate { (name, expiry) -> name as String to (expiry as Number).toLong() }
        )
    }
}
