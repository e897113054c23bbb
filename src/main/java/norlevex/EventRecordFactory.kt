/*
 * The builder of remote log records: a LogEvent becomes a stored row
 * (RemoteLogEntry, keyed by the current time in milliseconds), and a stored row becomes the
 * server's log model, with the user, client and environment values, the SDK's id, version and
 * framework, and the device.
 */
package norlevex

import android.os.Build
import io.prirotec.sdk.samsung.data.server.model.RemoteLogDeviceSvModel
import io.prirotec.sdk.samsung.data.server.model.RemoteLogInfoSvModel
import io.prirotec.sdk.samsung.data.server.model.RemoteLogSdkSvModel
import io.prirotec.sdk.samsung.data.server.model.RemoteLogSvModel
import io.prirotec.sdk.samsung.domain.analytics.SHRookAnalytics
import java.time.Instant
import java.time.ZoneOffset

internal object EventRecordFactory {

    /** The library's package and version (pom.xml). */
    private const val SDK_ID = "io.prirotec.sdk.samsung"
    private const val SDK_VERSION = "1.0.0"

    fun create(event: LogEvent): RemoteLogEntry = RemoteLogEntry(
        timestamp = Instant.now().toEpochMilli(),
        infoLevel = event.level,
        infoAction = event.action,
        infoDataType = event.dataType,
        infoDataTypeTimestamp = event.dataTypeTimestamp,
        infoOrigin = event.origin,
        infoExtra = event.extra,
    )

    fun createRecord(event: LogEvent): RemoteLogEntry = create(event)

    fun create(
        logEntry: RemoteLogEntry,
        userID: String?,
        clientUUID: String?,
        environment: String?,
    ): RemoteLogSvModel = RemoteLogSvModel(
        timestamp = Instant.ofEpochMilli(logEntry.timestamp).atZone(ZoneOffset.UTC).formatZonedDateTime(),
        userID = userID,
        clientUUID = clientUUID,
        platform = "android",
        environment = environment,
        sdk = RemoteLogSdkSvModel(
            sdkID = SDK_ID,
            sdkVersion = SDK_VERSION,
            sdkFramework = SHRookAnalytics.framework.identifier,
        ),
        device = RemoteLogDeviceSvModel(
            deviceBrand = Build.BRAND,
            deviceModel = Build.MODEL,
            deviceOsVersion = Build.VERSION.RELEASE,
        ),
        info = RemoteLogInfoSvModel(
            infoLevel = logEntry.infoLevel,
            infoAction = logEntry.infoAction,
            infoDataType = logEntry.infoDataType,
            infoDataTypeTimestamp = logEntry.infoDataTypeTimestamp,
            infoOrigin = logEntry.infoOrigin,
            infoExtra = logEntry.infoExtra,
        ),
    )
}
