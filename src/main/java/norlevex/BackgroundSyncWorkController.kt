/*
 * Checks and cancels the WorkManager work tagged SamsungBackgroundSyncWorker. The check reads the
 * current work infos once and reports true only when the first entry is enqueued or running. Its
 * failures come back as Result failures, mapped the same way as in the physical summary sync.
 * Cancelling first hands stopSyncJob to launchInScope, then cancels all tagged work and suspends
 * until WorkManager finishes that operation.
 */
package norlevex

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

class BackgroundSyncWorkController {

    suspend fun isSyncWorkRunning(
        context: Context,
    ): Result<Boolean> = try {
        val workManager = WorkManager.getInstance(context)
        // Only the first emitted list and its first WorkInfo are examined. With no tagged work the
        // state is null, so the result is success(false).
        workManager.getWorkInfosByTagFlow("SamsungBackgroundSyncWorker")
            .first()
            .firstOrNull()
            ?.state
            .let { state ->
                Result.success(state == WorkInfo.State.ENQUEUED || state == WorkInfo.State.RUNNING)
            }
    } catch (throwable: UnknownHostException) {
        Result.failure(SHTimeoutException())
    } catch (throwable: HealthDataException) {
        // Samsung Health error codes are turned into the SDK's own exceptions.
        Result.failure(
            when (throwable.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> throwable
            }
        )
    } catch (throwable: Exception) {
        if (throwable is CancellationException) {
            //These are not errors, they are subtypes of IllegalStateException and therefore
            //not should be treated as recoverable / observable exceptions by the outer
            //layer.
            throw throwable
        }
        Result.failure(throwable)
    }

    suspend fun cancelSyncWork(
        context: Context,
    ) {
        // The sync job is stopped through launchInScope before the tagged WorkManager work is
        // cancelled.
        launchInScope {
            stopSyncJob(context)
        }
        // Awaiting the cancel operation means this function returns only after WorkManager has
        // processed the cancellation.
        WorkManager.getInstance(context)
            .cancelAllWorkByTag("SamsungBackgroundSyncWorker")
            .await()
    }
}
