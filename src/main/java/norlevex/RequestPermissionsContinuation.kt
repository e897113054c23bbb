/*
 * Asks the given NorleVex instance for Samsung Health permissions, passing null.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVex

suspend fun requestPermissionsContinuation(rook: NorleVex) =
    rook.requestSamsungHealthPermissions(null)
