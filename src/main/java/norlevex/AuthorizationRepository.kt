/*
 * Keeps four per-category authorization expiry instants (users, Samsung Health, steps, calories)
 * in memory, saves them through secretRepository, and renews them from a remote token when they
 * lapse. fetchAuthorization gets a decoded Authorization from fetchRemoteAuthorization, derives
 * each expiry with ExpiryCalculator, and stores all four in memory and in storage. If the remote
 * call yields nothing, it falls back to the stored values. Each refresh method checks its own
 * category in three tiers: the in-memory instant, then the stored instant, then a full
 * fetchAuthorization using the stored client UUID. It throws SHNotAuthorizedException when none of
 * these is still in the future. The four fields are mutable state shared by fetchAuthorization and
 * every refresh method.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.domain.exception.SHNotAuthorizedException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException

import java.net.UnknownHostException
import java.time.Instant
import java.util.concurrent.CancellationException

import timber.log.Timber

/**
 * This repository is used to fetch and store the authorization status.
 * The expiration dates are kept in memory and in the secret repository
 * and are refreshed once they are reached.
 */
class AuthorizationRepository internal constructor(
    private val secretRepository: SecretRepository,
    private val authorizationApiService: AuthApi
) : Repository {

    /**
     * Because each field starts at construction time, the first refresh call always finds it
     * expired and goes on to consult storage. For example, a repository built at 10:00:00 and
     * asked refreshSteps at 10:00:05 sees that 10:00:05 is not before 10:00:00.
     */
    private var usersExpDate: Instant = Instant.now()
    private var samsungHealthExpDate: Instant = Instant.now()
    private var stepsExpDate: Instant = Instant.now()
    private var caloriesExpDate: Instant = Instant.now()

    /**
     * This method fetches the authorization status and stores the expiration dates
     * locally and returns them. If the remote authorization can't be fetched, the
     * locally stored expiration dates are used instead.
     *
     * @param clientUUID The client's UUID.
     * @return The expiration dates, or a failure with SHTimeoutException,
     * SamsungHealthNotInstalledException, SamsungHealthOutdatedException,
     * SamsungHealthDisabledException, SamsungHealthNotReadyException,
     * HealthDataException or SHNotAuthorizedException.
     */
    suspend fun fetchAuthorization(clientUUID: String): Result<ExpiryDates> =
        try {
            // fetchRemoteAuthorization throws only on cancellation. Every remote failure,
            // including the mapped Samsung Health exceptions, therefore becomes null through
            // getOrNull and leads to the local fallback below, not to the catch blocks.
            Timber.i("Fetching remote authorization...")
            fetchRemoteAuthorization(clientUUID)
                .getOrNull()
                ?.let {
                    // All four expiries are derived from the same decoded Authorization, so the
                    // in-memory set is replaced as a whole before anything is saved.
                    usersExpDate = ExpiryCalculator.expiryFor(DataCategory.USERS, it)
                    samsungHealthExpDate = ExpiryCalculator.expiryFor(DataCategory.SAMSUNG_HEALTH, it)
                    stepsExpDate = ExpiryCalculator.expiryFor(DataCategory.STEPS, it)
                    caloriesExpDate = ExpiryCalculator.expiryFor(DataCategory.CALORIES, it)

                    // Saving these values lets the local fallback and the refresh methods read
                    // them later. If a save throws, the catch at the end returns a failure even
                    // though the fields already hold the new dates.
                    secretRepository.saveAuthorization(DataCategory.USERS, usersExpDate)
                    secretRepository.saveAuthorization(DataCategory.SAMSUNG_HEALTH, samsungHealthExpDate)
                    secretRepository.saveAuthorization(DataCategory.STEPS, stepsExpDate)
                    secretRepository.saveAuthorization(DataCategory.CALORIES, caloriesExpDate)

                    Timber.i("Fetched remote authorization, usersExpDate: $usersExpDate")
                    Timber.i("Fetched remote authorization, samsungHealthExpDate: $samsungHealthExpDate")
                    Timber.i("Fetched remote authorization, stepsExpDate: $stepsExpDate")
                    Timber.i("Fetched remote authorization, caloriesExpDate: $caloriesExpDate")

                    // Returns the same values just written to memory and storage.
                    ResultFactory.wrap(
                        ExpiryDates(
                            usersExpDate = usersExpDate,
                            samsungHealthExpDate = samsungHealthExpDate,
                            stepsExpDate = stepsExpDate,
                            caloriesExpDate = caloriesExpDate
                        )
                    )
                } ?: run {
                Timber.w("Could not fetch remote authorization, switching to local storage...")

                // Reads all four stored instants. What getAuthorizationTime returns for a category
                // that was never saved is decided by secretRepository.
                val localAuthorization = ExpiryDates(
                    usersExpDate = secretRepository.getAuthorizationTime(DataCategory.USERS),
                    samsungHealthExpDate = secretRepository.getAuthorizationTime(DataCategory.SAMSUNG_HEALTH),
                    stepsExpDate = secretRepository.getAuthorizationTime(DataCategory.STEPS),
                    caloriesExpDate = secretRepository.getAuthorizationTime(DataCategory.CALORIES)
                )

                // Only the users and Samsung Health dates must still be in the future for the
                // stored set to be accepted. Steps and calories are copied even when expired, and
                // refreshSteps or refreshCalories then reject them with their own checks. For
                // example, at 10:00 a set with users 12:00, Samsung Health 12:00 and steps 09:00
                // is accepted whole.
                if (Instant.now().isBefore(localAuthorization.usersExpDate) &&
                    Instant.now().isBefore(localAuthorization.samsungHealthExpDate)) {
                    // Memory is replaced only when the stored set passes the check, so a rejected
                    // set leaves the previous in-memory dates unchanged.
                    this.usersExpDate = localAuthorization.usersExpDate
                    this.samsungHealthExpDate = localAuthorization.samsungHealthExpDate
                    this.stepsExpDate = localAuthorization.stepsExpDate
                    this.caloriesExpDate = localAuthorization.caloriesExpDate

                    Timber.i("Found local authorization, usersExpDate: $usersExpDate")
                    Timber.i("Found local authorization, samsungHealthExpDate: $samsungHealthExpDate")
                    Timber.i("Found local authorization, stepsExpDate: $stepsExpDate")
                    Timber.i("Fetched remote authorization, caloriesExpDate: $caloriesExpDate")

                    ResultFactory.wrap(localAuthorization)
                } else {
                    // Reached when either required stored date is at or before now. The caller
                    // receives a failure result, not a thrown exception.
                    Timber.e("Could not find local authorization")
                    ResultFactory.wrap(
                        SHNotAuthorizedException("You are not authorized to use this SDK")
                    )
                }
            }
        } catch (throwable: UnknownHostException) {
            // Since fetchRemoteAuthorization already turns its own exceptions into results, these
            // catches apply to exceptions thrown elsewhere in the try, such as by
            // secretRepository, ExpiryCalculator or ResultFactory.
            ResultFactory.wrap(
                SHTimeoutException()
            )
        } catch (throwable: HealthDataException) {
            // Known errorCode values are mapped to the SDK's own Samsung Health exceptions, and
            // any other code is wrapped unchanged.
            ResultFactory.wrap(
                when (throwable.errorCode) {
                    3000 -> SamsungHealthNotInstalledException()
                    3001 -> SamsungHealthOutdatedException()
                    3002 -> SamsungHealthDisabledException()
                    3003 -> SamsungHealthNotReadyException()
                    else -> throwable
                }
            )
        } catch (throwable: Exception) {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of being
            // reported as a failure result; every other exception becomes a failure.
            if (throwable is CancellationException) throw throwable
            ResultFactory.wrap(throwable)
        }

    /**
     * This method refreshes the users authorization and updates the local expiration date.
     * The expiration date is updated only if it is in the past.
     * In that case it reads the stored expiration date and if this is still in the past,
     * it fetches the remote authorization. If no valid expiration date is found,
     * it throws a SHNotAuthorizedException.
     *
     * @throws SHNotAuthorizedException If the user is not authorized.
     */
    suspend fun refreshUsers() {
        // First tier: a future in-memory date needs no storage or network access.
        if (Instant.now().isBefore(usersExpDate)) return

        // Second tier: a stored date still in the future is adopted without a network call, as
        // after a restart when memory holds only the construction time.
        secretRepository.getAuthorizationTime(DataCategory.USERS)
            .let { localExpDate ->
                if (Instant.now().isBefore(localExpDate)) {
                    usersExpDate = localExpDate
                    return
                }
            }

        // Third tier needs a stored client UUID; without one the block is skipped and the method
        // throws. fetchAuthorization also rewrites all four fields, and its local fallback may
        // return the same stored date rejected above, which the isBefore check below catches.
        secretRepository.getClientUuid()
            ?.let { clientUUID ->
                fetchAuthorization(clientUUID)
                    .getOrNull()
                    .let { expiryDates ->
                        if (expiryDates?.usersExpDate != null && Instant.now().isBefore(expiryDates.usersExpDate)) {
                            usersExpDate = expiryDates.usersExpDate
                            return
                        }
                    }
            }

        // Reached when no UUID is stored, the fetch fails, or the fetched users date is not in the
        // future.
        throw SHNotAuthorizedException("You are not allowed to use the feature: users")
    }

    /**
     * This method refreshes the samsungHealth authorization and updates the local expiration date.
     * The expiration date is updated only if it is in the past.
     * In that case it reads the stored expiration date and if this is still in the past,
     * it fetches the remote authorization. If no valid expiration date is found,
     * it throws a SHNotAuthorizedException.
     *
     * @throws SHNotAuthorizedException If the user is not authorized.
     */
    suspend fun refreshSamsungHealth() {
        // Same three-tier order as refreshUsers, applied only to the Samsung Health date.
        if (Instant.now().isBefore(samsungHealthExpDate)) return

        secretRepository.getAuthorizationTime(DataCategory.SAMSUNG_HEALTH)
            .let { localExpDate ->
                if (Instant.now().isBefore(localExpDate)) {
                    samsungHealthExpDate = localExpDate
                    return
                }
            }

        // A successful fetch here also renews the users, steps and calories dates in memory and
        // storage.
        secretRepository.getClientUuid()
            ?.let { clientUUID ->
                fetchAuthorization(clientUUID)
                    .getOrNull()
                    .let { expiryDates ->
                        if (expiryDates?.samsungHealthExpDate != null && Instant.now().isBefore(expiryDates.samsungHealthExpDate)) {
                            samsungHealthExpDate = expiryDates.samsungHealthExpDate
                            return
                        }
                    }
            }

        throw SHNotAuthorizedException("You are not allowed to use the feature: extraction.samsung_health")
    }

    /**
     * This method refreshes the steps authorization and updates the local expiration date.
     * The expiration date is updated only if it is in the past.
     * In that case it reads the stored expiration date and if this is still in the past,
     * it fetches the remote authorization. If no valid expiration date is found,
     * it throws a SHNotAuthorizedException.
     *
     * @throws SHNotAuthorizedException If the user is not authorized.
     */
    suspend fun refreshSteps() {
        // Same three-tier order for steps. Because fetchAuthorization's local fallback accepts a
        // set whose steps date has passed, the isBefore check in the let below is what turns that
        // case into an exception.
        if (Instant.now().isBefore(stepsExpDate)) return

        secretRepository.getAuthorizationTime(DataCategory.STEPS)
            .let { localExpDate ->
                if (Instant.now().isBefore(localExpDate)) {
                    stepsExpDate = localExpDate
                    return
                }
            }

        secretRepository.getClientUuid()
            ?.let { clientUUID ->
                fetchAuthorization(clientUUID)
                    .getOrNull()
                    .let { expiryDates ->
                        if (expiryDates?.stepsExpDate != null && Instant.now().isBefore(expiryDates.stepsExpDate)) {
                            stepsExpDate = expiryDates.stepsExpDate
                            return
                        }
                    }
            }

        throw SHNotAuthorizedException("You are not allowed to use the feature: extraction.steps")
    }

    /**
     * This method refreshes the calories authorization and updates the local expiration date.
     * The expiration date is updated only if it is in the past.
     * In that case it reads the stored expiration date and if this is still in the past,
     * it fetches the remote authorization. If no valid expiration date is found,
     * it throws a SHNotAuthorizedException.
     *
     * @throws SHNotAuthorizedException If the user is not authorized.
     */
    suspend fun refreshCalories() {
        // Same three-tier order for calories. As with steps, an expired calories date returned by
        // the local fallback is rejected by the isBefore check below.
        if (Instant.now().isBefore(caloriesExpDate)) return

        secretRepository.getAuthorizationTime(DataCategory.CALORIES)
            .let { localExpDate ->
                if (Instant.now().isBefore(localExpDate)) {
                    caloriesExpDate = localExpDate
                    return
                }
            }

        secretRepository.getClientUuid()
            ?.let { clientUUID ->
                fetchAuthorization(clientUUID)
                    .getOrNull()
                    .let { expiryDates ->
                        if (expiryDates?.caloriesExpDate != null && Instant.now().isBefore(expiryDates.caloriesExpDate)) {
                            caloriesExpDate = expiryDates.caloriesExpDate
                            return
                        }
                    }
            }

        throw SHNotAuthorizedException("You are not allowed to use the feature: extraction.calories")
    }

    /**
     * This method awaits the network response and returns
     * the authorization status.
     *
     * @param clientUUID The client's UUID.
     * @return The authorization object, or a failure with SHTimeoutException,
     * SamsungHealthNotInstalledException, SamsungHealthOutdatedException,
     * SamsungHealthDisabledException, SamsungHealthNotReadyException or
     * the caught exception.
     */
    suspend fun fetchRemoteAuthorization(clientUUID: String): Result<Authorization> =
        try {
            // The response body is forced non-null: a null body makes !! throw, and the generic
            // catch returns that as a failure. The body's jwt is decoded by TokenPairDecoder into
            // the Authorization.
            Result.success(
                TokenPairDecoder.decodeTokenPair(
                    jwt = authorizationApiService.fetchAuthorization(clientUUID).body()!!.jwt
                )
            )
        } catch (throwable: UnknownHostException) {
            // An unresolved host is returned as the caught exception's timeoutException value.
            Result.failure(throwable.timeoutException)
        } catch (throwable: HealthDataException) {
            // Same errorCode mapping as in fetchAuthorization, but returned directly as failure
            // results.
            when (throwable.errorCode) {
                3000 -> Result.failure(SamsungHealthNotInstalledException())
                3001 -> Result.failure(SamsungHealthOutdatedException())
                3002 -> Result.failure(SamsungHealthDisabledException())
                3003 -> Result.failure(SamsungHealthNotReadyException())
                else -> Result.failure(throwable)
            }
        } catch (throwable: Exception) {
            // Cancellation is rethrown here too, which is why fetchAuthorization can only see
            // cancellation, never other exceptions, from this call.
            if (throwable is CancellationException) throw throwable
            Result.failure(throwable)
        }

}

/** AuthorizationRepository under the name its callers use. */
typealias SteinsGate = AuthorizationRepository
