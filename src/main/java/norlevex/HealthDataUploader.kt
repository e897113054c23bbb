/*
 * Uploads health records (sleep, physical and body summaries, and events such as heart rate, steps
 * or calories) to a remote API and reports each outcome as a Result rather than by throwing. Every
 * public upload method follows the same path: read the user id, map the data point into an API
 * model with that id, build the authorization key from the stored client uuid and secret key, call
 * the matching SamsungDataApi endpoint, then pass the response to handleUploadResponse. That
 * shared handler decides success from the HTTP status and reports the outcome to RemoteLogger.
 * Every failure except coroutine cancellation becomes a failed Result, and some exceptions are
 * first turned into SDK exception types.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.domain.exception.SHHttpRequestException
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException
import io.prirotec.sdk.samsung.domain.exception.SHUserNotInitializedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException

import java.net.UnknownHostException
import java.time.ZonedDateTime
import java.util.concurrent.CancellationException

import retrofit2.Response

import timber.log.Timber

/**
 * Holds no mutable state of its own. Credentials are read from secretRepository on every call, so
 * a change stored there takes effect on the next upload without rebuilding this object.
 */
internal class HealthDataUploader(
  private val secretRepository: SecretRepository,
  private val remoteLogger: RemoteLogger,
  private val authorizationRepository: AuthorizationRepository,
  private val transmissionApiService: SamsungDataApi,
  private val moshiJsonSerializer: MoshiConverter
) {

  /**
   * Uploads the sleep summary [dataPoint] to the server.
   *
   * - [dataPoint] The SleepSummary data point to be uploaded.
   * - [isAutomatic] Whether the upload was triggered automatically.
   *
   * @return a successful [Result] if the server accepted the upload, a failed one otherwise.
   */
  @Suppress("TooGenericExceptionCaught")
  suspend fun uploadSleepSummary(
    dataPoint: SleepSummary,
    isAutomatic: Boolean,
  ): Result<Unit> {
    // The order matters. The user id is needed before mapping because the model carries it, and
    // the key is fetched only after mapping succeeds. A missing user id therefore fails before the
    // key is read or any request is sent.
    return try {
      // Returns the stored user id. If there is none, SHUserNotInitializedException is thrown, and
      // the generic Exception branch below returns it as a failed Result.
      val userId = fetchUserId()

      val model = dataPoint.toSleepSummarySvModel(userId)

      // Can throw SHNotInitializedException when either the client uuid or the secret key is
      // missing. The mapped model is then discarded and nothing is sent.
      val key = fetchAuthorizedKey()

      val response = transmissionApiService.uploadSleepSummary(
        authorization = key,
        contentType = "application/json",
        sleepData = model
      )
      // The summary's own timestamp is passed, not the upload time, so remote log entries refer to
      // when the data was recorded. The JSON metadata is the model returned by
      // copyWithoutUserId(), serialized with moshiJsonSerializer.
      handleUploadResponse(
        response = response,
        type = EventType.SLEEP_SUMMARY,
        isAutomatic = isAutomatic,
        timestamp = dataPoint.metadata.dateTime,
        jsonBody = moshiJsonSerializer.toJson(model.copyWithoutUserId())
      )
    } catch (e: UnknownHostException) {
      // Caught before the generic Exception branch, so a host that cannot be resolved is always
      // returned as the exception built by timeoutException(), never as the raw
      // UnknownHostException.
      Result.failure(e.timeoutException())
    } catch (e: HealthDataException) {
      // The when maps only the error codes 3000 to 3003 to SDK exceptions. Any other code returns
      // the original HealthDataException unchanged.
      Result.failure(
        when (e.errorCode) {
          3000 -> SamsungHealthNotInstalledException()
          3001 -> SamsungHealthOutdatedException()
          3002 -> SamsungHealthDisabledException()
          3003 -> SamsungHealthNotReadyException()
          else -> e
        }
      )
    } catch (e: Exception) {
      // Cancellation is rethrown so the calling coroutine really stops. Without this line a
      // cancelled upload would come back as an ordinary failed Result, and the caller would carry
      // on.
      if (e is CancellationException) throw e
      Result.failure(e)
    }
  }

  /**
   * Same flow as uploadSleepSummary, using the physical summary mapper and endpoint.
   */
  suspend fun uploadPhysicalSummary(
    dataPoint: PhysicalSummary,
    isAutomatic: Boolean,
  ): Result<Unit> {
    return try {
      val userId = fetchUserId()

      val model = PhysicalSummaryMapper.toPhysicalSummarySvModel(dataPoint, userId)

      val key = fetchAuthorizedKey()

      val response = transmissionApiService.uploadPhysicalSummary(
        authorization = key,
        contentType = "application/json",
        physicalData = model
      )
      // Logged as PHYSICAL_SUMMARY, with the serialized model as metadata.
      handleUploadResponse(
        response = response,
        type = EventType.PHYSICAL_SUMMARY,
        isAutomatic = isAutomatic,
        timestamp = dataPoint.metadata.dateTime,
        jsonBody = moshiJsonSerializer.toJson(model.copyWithoutUserId())
      )
    } catch (e: UnknownHostException) {
      Result.failure(e.timeoutException())
    } catch (e: HealthDataException) {
      Result.failure(
        when (e.errorCode) {
          3000 -> SamsungHealthNotInstalledException()
          3001 -> SamsungHealthOutdatedException()
          3002 -> SamsungHealthDisabledException()
          3003 -> SamsungHealthNotReadyException()
          else -> e
        }
      )
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      Result.failure(e)
    }
  }

  /**
   * Same flow, but the model is built by an extension function on the data point instead of a
   * mapper object.
   */
  suspend fun uploadBodySummary(
    dataPoint: BodySummary,
    isAutomatic: Boolean,
  ): Result<Unit> {
    return try {
      val userId = fetchUserId()

      val model = dataPoint.toBodySummarySvModel(userId)

      val key = fetchAuthorizedKey()

      val response = transmissionApiService.uploadBodySummary(
        authorization = key,
        contentType = "application/json",
        bodyData = model
      )
      handleUploadResponse(
        response = response,
        type = EventType.BODY_SUMMARY,
        isAutomatic = isAutomatic,
        timestamp = dataPoint.metadata.dateTime,
        jsonBody = moshiJsonSerializer.toJson(model.copyWithoutUserId())
      )
    } catch (e: UnknownHostException) {
      Result.failure(e.timeoutException())
    } catch (e: HealthDataException) {
      Result.failure(
        when (e.errorCode) {
          3000 -> SamsungHealthNotInstalledException()
          3001 -> SamsungHealthOutdatedException()
          3002 -> SamsungHealthDisabledException()
          3003 -> SamsungHealthNotReadyException()
          else -> e
        }
      )
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      Result.failure(e)
    }
  }

  /**
   * Uses the same pipeline. The model is sent under the stepData argument of uploadPhysicalEvent.
   */
  suspend fun uploadPhysicalEvent(
    dataPoint: PhysicalEvent,
    isAutomatic: Boolean,
  ): Result<Unit> {
    return try {
      val userId = fetchUserId()

      val model = PhysicalEventMapper.toPhysicalEventSvModel(dataPoint, userId)

      val key = fetchAuthorizedKey()

      val response = transmissionApiService.uploadPhysicalEvent(
        authorization = key,
        contentType = "application/json",
        stepData = model
      )
      handleUploadResponse(
        response = response,
        type = EventType.PHYSICAL_EVENT,
        isAutomatic = isAutomatic,
        timestamp = dataPoint.metadata.dateTime,
        jsonBody = moshiJsonSerializer.toJson(model.copyWithoutUserId())
      )
    } catch (e: UnknownHostException) {
      Result.failure(e.timeoutException())
    } catch (e: HealthDataException) {
      Result.failure(
        when (e.errorCode) {
          3000 -> SamsungHealthNotInstalledException()
          3001 -> SamsungHealthOutdatedException()
          3002 -> SamsungHealthDisabledException()
          3003 -> SamsungHealthNotReadyException()
          else -> e
        }
      )
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      Result.failure(e)
    }
  }

  /**
   * Same flow, except that no JSON metadata is sent to the remote log.
   */
  suspend fun uploadBloodGlucoseEvent(
    dataPoint: BloodGlucoseEvent,
    isAutomatic: Boolean,
  ): Result<Unit> {
    return try {
      val userId = fetchUserId()

      val model = BloodGlucoseEventMapper.toBloodGlucoseEventModel(dataPoint, userId)

      val key = fetchAuthorizedKey()

      val response = transmissionApiService.uploadBloodGlucoseEvent(
        authorization = key,
        contentType = "application/json",
        bloodData = model
      )
      // jsonBody is null here, so remoteLogger.emit receives null metadata for blood glucose
      // uploads.
      handleUploadResponse(
        response = response,
        type = EventType.BLOOD_GLUCOSE_EVENT,
        isAutomatic = isAutomatic,
        timestamp = dataPoint.metadata.dateTime,
        jsonBody = null
      )
    } catch (e: UnknownHostException) {
      Result.failure(e.timeoutException())
    } catch (e: HealthDataException) {
      Result.failure(
        when (e.errorCode) {
          3000 -> SamsungHealthNotInstalledException()
          3001 -> SamsungHealthOutdatedException()
          3002 -> SamsungHealthDisabledException()
          3003 -> SamsungHealthNotReadyException()
          else -> e
        }
      )
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      Result.failure(e)
    }
  }

  /**
   * Same flow as the summaries, including the serialized model as log metadata.
   */
  suspend fun uploadBloodPressureEvent(
    dataPoint: BloodPressureEvent,
    isAutomatic: Boolean
  ): Result<Unit> {
    return try {
      val userId = fetchUserId()

      val model = BloodPressureEventMapper.toBloodPressureEventSvModel(dataPoint, userId)

      val key = fetchAuthorizedKey()

      val response = transmissionApiService.uploadBloodPressureEvent(
        authorization = key,
        contentType = "application/json",
        bloodData = model
      )
      handleUploadResponse(
        response = response,
        type = EventType.BLOOD_PRESSURE_EVENT,
        isAutomatic = isAutomatic,
        timestamp = dataPoint.metadata.dateTime,
        jsonBody = moshiJsonSerializer.toJson(model.copyWithoutUserId())
      )
    } catch (e: UnknownHostException) {
      Result.failure(e.timeoutException())
    } catch (e: HealthDataException) {
      Result.failure(
        when (e.errorCode) {
          3000 -> SamsungHealthNotInstalledException()
          3001 -> SamsungHealthOutdatedException()
          3002 -> SamsungHealthDisabledException()
          3003 -> SamsungHealthNotReadyException()
          else -> e
        }
      )
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      Result.failure(e)
    }
  }

  /**
   * Same flow. Like blood glucose, it sends null metadata to the remote log.
   */
  suspend fun uploadBodyMetricsEvent(
    dataPoint: BodyMetricsEvent,
    isAutomatic: Boolean,
  ): Result<Unit> {
    return try {
      val userId = fetchUserId()

      val model = BodyMetricsEventMapper.toBodyMetricsEvent(dataPoint, userId)

      val key = fetchAuthorizedKey()

      val response = transmissionApiService.uploadBodyMetricsEvent(
        authorization = key,
        contentType = "application/json",
        bodyData = model
      )
      handleUploadResponse(
        response = response,
        type = EventType.BODY_METRICS_EVENT,
        isAutomatic = isAutomatic,
        timestamp = dataPoint.metadata.dateTime,
        jsonBody = null
      )
    } catch (e: UnknownHostException) {
      Result.failure(e.timeoutException())
    } catch (e: HealthDataException) {
      Result.failure(
        when (e.errorCode) {
          3000 -> SamsungHealthNotInstalledException()
          3001 -> SamsungHealthOutdatedException()
          3002 -> SamsungHealthDisabledException()
          3003 -> SamsungHealthNotReadyException()
          else -> e
        }
      )
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      Result.failure(e)
    }
  }

  /**
   * One data type is sent to one of two endpoints, chosen by the activity flag on the mapped
   * model.
   */
  suspend fun uploadHeartRateEvent(
    dataPoint: BodyHeartRateEvent,
    isAutomatic: Boolean
  ): Result<Unit> {
    return try {
      val userId = fetchUserId()

      val model = HeartRateEventMapper.toHeartRateEventSvModel(dataPoint, userId)

      val key = fetchAuthorizedKey()

      // If wasTheUserUnderPhysicalActivity on the model is true, the physical heart rate endpoint
      // is used; if false, the body endpoint is used.
      val response = if (model.wasTheUserUnderPhysicalActivity) {
        transmissionApiService.uploadPhysicalHeartRateEvent(
          authorization = key,
          contentType = "application/json",
          heartData = model
        )
      } else {
        transmissionApiService.uploadBodyHeartRateEvent(
          authorization = key,
          contentType = "application/json",
          heartData = model
        )
      }


      // The logged EventType is chosen from the data point's metadata flag, not the model's.
      // HEART_RATE_PHYSICAL_EVENT is used when that flag is true, HEART_RATE_BODY_EVENT otherwise.
      handleUploadResponse(
        response = response,
        type = if (dataPoint.metadata.wasTheUserUnderPhysicalActivity) EventType.HEART_RATE_PHYSICAL_EVENT else EventType.HEART_RATE_BODY_EVENT,
        isAutomatic = isAutomatic,
        timestamp = dataPoint.metadata.dateTime,
        jsonBody = null
      )
    } catch (e: UnknownHostException) {
      Result.failure(e.timeoutException())
    } catch (e: HealthDataException) {
      Result.failure(
        when (e.errorCode) {
          3000 -> SamsungHealthNotInstalledException()
          3001 -> SamsungHealthOutdatedException()
          3002 -> SamsungHealthDisabledException()
          3003 -> SamsungHealthNotReadyException()
          else -> e
        }
      )
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      Result.failure(e)
    }
  }

  /**
   * Same flow with null log metadata.
   */
  suspend fun uploadHydrationEvent(
    dataPoint: HydrationEvent,
    isAutomatic: Boolean
  ): Result<Unit> {
    return try {
      val userId = fetchUserId()

      val model = HydrationEventMapper.toHydrationEventSvModel(dataPoint, userId)

      val key = fetchAuthorizedKey()

      val response = transmissionApiService.uploadHydrationEvent(
        authorization = key,
        contentType = "application/json",
        hydrationData = model
      )
      handleUploadResponse(
        response = response,
        type = EventType.HYDRATION_EVENT,
        isAutomatic = isAutomatic,
        timestamp = dataPoint.metadata.dateTime,
        jsonBody = null
      )
    } catch (e: UnknownHostException) {
      Result.failure(e.timeoutException())
    } catch (e: HealthDataException) {
      Result.failure(
        when (e.errorCode) {
          3000 -> SamsungHealthNotInstalledException()
          3001 -> SamsungHealthOutdatedException()
          3002 -> SamsungHealthDisabledException()
          3003 -> SamsungHealthNotReadyException()
          else -> e
        }
      )
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      Result.failure(e)
    }
  }

  /**
   * Same flow with null log metadata.
   */
  suspend fun uploadNutritionEvent(
    dataPoint: NutritionEvent,
    isAutomatic: Boolean
  ): Result<Unit> {
    return try {
      val userId = fetchUserId()

      val model = NutritionEventMapper.toNutritionEvent(dataPoint, userId)

      val key = fetchAuthorizedKey()

      val response = transmissionApiService.uploadNutritionEvent(
        authorization = key,
        contentType = "application/json",
        nutritionData = model
      )
      handleUploadResponse(
        response = response,
        type = EventType.NUTRITION_EVENT,
        isAutomatic = isAutomatic,
        timestamp = dataPoint.metadata.dateTime,
        jsonBody = null
      )
    } catch (e: UnknownHostException) {
      Result.failure(e.timeoutException())
    } catch (e: HealthDataException) {
      Result.failure(
        when (e.errorCode) {
          3000 -> SamsungHealthNotInstalledException()
          3001 -> SamsungHealthOutdatedException()
          3002 -> SamsungHealthDisabledException()
          3003 -> SamsungHealthNotReadyException()
          else -> e
        }
      )
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      Result.failure(e)
    }
  }

  /**
   * Uses the same two-endpoint split as heart rate, with oxygenation endpoints and
   * OXYGENATION_PHYSICAL_EVENT or OXYGENATION_BODY_EVENT as the logged type.
   */
  suspend fun uploadOxygenationEvent(
    dataPoint: OxygenationEvent,
    isAutomatic: Boolean
  ): Result<Unit> {
    return try {
      val userId = fetchUserId()

      val model = dataPoint.toOxygenationEventSvModel(userId)

      val key = fetchAuthorizedKey()

      // The endpoint is chosen from the model's wasTheUserUnderPhysicalActivity flag, while the
      // logged type below is chosen from dataPoint.metadata.
      val response = if (model.wasTheUserUnderPhysicalActivity) {
        transmissionApiService.uploadPhysicalOxygenationEvent(
          authorization = key,
          contentType = "application/json",
          oxygenationData = model
        )
      } else {
        transmissionApiService.uploadBodyOxygenationEvent(
          authorization = key,
          contentType = "application/json",
          oxygenationData = model
        )
      }

      handleUploadResponse(
        response = response,
        type = if (dataPoint.metadata.wasTheUserUnderPhysicalActivity) EventType.OXYGENATION_PHYSICAL_EVENT else EventType.OXYGENATION_BODY_EVENT,
        isAutomatic = isAutomatic,
        timestamp = dataPoint.metadata.dateTime,
        jsonBody = null
      )
    } catch (e: UnknownHostException) {
      Result.failure(e.timeoutException())
    } catch (e: HealthDataException) {
      Result.failure(
        when (e.errorCode) {
          3000 -> SamsungHealthNotInstalledException()
          3001 -> SamsungHealthOutdatedException()
          3002 -> SamsungHealthDisabledException()
          3003 -> SamsungHealthNotReadyException()
          else -> e
        }
      )
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      Result.failure(e)
    }
  }

  /**
   * The only upload besides calories that calls authorizationRepository before reading
   * credentials.
   */
  suspend fun uploadStepsEvent(
    dataPoint: StepsEvent,
    isAutomatic: Boolean
  ): Result<Unit> {
    return try {
      // Runs first, before the user id is read. If it throws, no mapping or request happens, and
      // the exception goes through the same catch branches as the rest of the block.
      authorizationRepository.refreshSteps()

      val userId = fetchUserId()

      val model = dataPoint.toStepsEventSvModel(userId)

      val key = fetchAuthorizedKey()

      val response = transmissionApiService.uploadStepsEvent(
        authorization = key,
        contentType = "application/json",
        stepsData = model
      )
      handleUploadResponse(
        response = response,
        type = EventType.STEPS_EVENT,
        isAutomatic = isAutomatic,
        timestamp = dataPoint.metadata.dateTime,
        jsonBody = moshiJsonSerializer.toJson(model.copyWithoutUserId())
      )
    } catch (e: UnknownHostException) {
      Result.failure(e.timeoutException())
    } catch (e: HealthDataException) {
      Result.failure(
        when (e.errorCode) {
          3000 -> SamsungHealthNotInstalledException()
          3001 -> SamsungHealthOutdatedException()
          3002 -> SamsungHealthDisabledException()
          3003 -> SamsungHealthNotReadyException()
          else -> e
        }
      )
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      Result.failure(e)
    }
  }

  /**
   * Mirrors uploadStepsEvent, with refreshCalories and the calories endpoint.
   */
  suspend fun uploadCaloriesEvent(
    dataPoint: CaloriesEvent,
    isAutomatic: Boolean
  ): Result<Unit> {
    return try {
      // Like refreshSteps above, this completes before the user id is read, and anything it throws
      // is caught below.
      authorizationRepository.refreshCalories()

      val userId = fetchUserId()

      val model = dataPoint.toCaloriesEventModel(userId)

      val key = fetchAuthorizedKey()

      val response = transmissionApiService.uploadCaloriesEvent(
        authorization = key,
        contentType = "application/json",
        caloriesData = model
      )
      handleUploadResponse(
        response = response,
        type = EventType.CALORIES_EVENT,
        isAutomatic = isAutomatic,
        timestamp = dataPoint.metadata.dateTime,
        jsonBody = moshiJsonSerializer.toJson(model.copyWithoutUserId())
      )
    } catch (e: UnknownHostException) {
      Result.failure(e.timeoutException())
    } catch (e: HealthDataException) {
      Result.failure(
        when (e.errorCode) {
          3000 -> SamsungHealthNotInstalledException()
          3001 -> SamsungHealthOutdatedException()
          3002 -> SamsungHealthDisabledException()
          3003 -> SamsungHealthNotReadyException()
          else -> e
        }
      )
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      Result.failure(e)
    }
  }

  /**
   * Turns a null user id into SHUserNotInitializedException. Every caller relies on this to stop
   * before any network call.
   */
  private suspend fun fetchUserId(): String =
    secretRepository.getUserId() ?: throw SHUserNotInitializedException()

  /**
   * Both stored values must be present, and either one missing throws SHNotInitializedException.
   * The uuid is checked first, so when both are missing the secret key is never read.
   */
  suspend fun fetchAuthorizedKey(): String {
    val uuid = secretRepository.getClientUuid() ?: throw SHNotInitializedException()
    val secret = secretRepository.getSecretKey() ?: throw SHNotInitializedException()
    // The header value comes only from ApiKeyComposer. This class never sends the uuid or secret
    // key on its own.
    return ApiKeyComposer.compose(uuid = uuid, secret = secret)
  }

  /**
   * Public and not suspending, so it works on any Retrofit Response whose status is already known.
   * It never throws on an HTTP error; it turns the status into a Result and always makes exactly
   * one remote logger call.
   */
  fun handleUploadResponse(
    response: Response<*>,
    type: EventType,
    isAutomatic: Boolean,
    timestamp: ZonedDateTime,
    jsonBody: String?
  ): Result<Unit> {
    // Only 201 counts as success. Another 2xx status, such as 200, falls to the failure branch and
    // becomes SHHttpRequestException.
    val isSuccessful = response.code() == 201
    // A 409 is treated as success, so uploading a record the server already holds returns
    // Result.success and is logged the same way as a new upload.
    val duplicatedGracefully = response.code() == 409

    // For example, a response with code 409 gives isSuccessful = false and duplicatedGracefully =
    // true. The condition holds, so an info line is written, emit is called, and
    // Result.success(Unit) is returned.
    return if (isSuccessful || duplicatedGracefully) {
      Timber.i("$type of $timestamp: Uploaded successfully!")

      // The type is already the event type that the remote logger expects. The failure branch
      // below passes it the same way.
      val mappedType = type

      // isAutomatic only chooses between the AUTO and MANUAL templates for the log entry. It does
      // not change how the upload itself is handled.
      val origin = if (isAutomatic) EventTemplate.AUTO else EventTemplate.MANUAL

      // Receives the record's timestamp, the origin, the mapped type and jsonBody. jsonBody may be
      // null for the upload types that pass none.
      remoteLogger.emit(
        infoDataTypeTimestamp = timestamp,
        infoOrigin = origin,
        infoDataType = mappedType,
        metadata = jsonBody,
      )

      return Result.success(Unit)
    } else {
      // The message is read from the response by ResponseErrors. It may be null, and
      // SHHttpRequestException receives it as is.
      val errorMessage: String? = ResponseErrors.extractErrorMessage(response)
      // The returned exception carries the raw status code, so callers can tell, for example, a
      // 401 apart from a 500.
      val exception = SHHttpRequestException(response.code(), errorMessage)

      // Logged locally with the exception attached before the remote error is prepared, so both
      // logs describe the same failure.
      Timber.e(exception, "Failed to upload $type of $timestamp")

      val mappedType = type

      // The failure branch calls prepareError instead of emit. It passes no origin and no JSON
      // metadata, only the timestamp, the mapped type and the exception message.
      remoteLogger.prepareError(
        infoDataTypeTimestamp = timestamp,
        infoDataType = mappedType,
        infoExtra = exception.message,
      )

      // Returned as a failure rather than thrown. The caller's catch blocks are therefore bypassed
      // for HTTP errors, and the exception type stays SHHttpRequestException.
      return Result.failure(exception)
    }
  }
}
