/*
 * The provider of use cases. Each member builds its use case from the shared SdkComponents of
 * the context: a syncer gets a SyncLogger, Dispatchers.IO, its repository, the uploader and its
 * interval builder; the user use cases get a RookUserManager over the users API of the stored
 * environment.
 */
package norlevex

import android.content.Context
import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException
import kotlinx.coroutines.Dispatchers

/**
 * Keeps no state of its own: every call fetches the shared components again through
 * SdkComponents.getInstance(context) and builds new use case, logger and client instances, so two
 * calls never return the same object.
 */
internal object UseCaseProvider {

    // Init

    suspend fun provideInitRookUseCase(context: Context): InitRookUseCase {
        // Inside SdkComponents, preferenceRepository is read through value while every other
        // component here is read through awaitValue().
        val components = SdkComponents.getInstance(context)
        // This one repository instance goes to InitRookUseCase and to SamsungHealthConnector.
        // rookApiClient also reads the stored environment from it to pick the base URL.
        val preferenceRepository = components.preferenceRepository.value
        // Kotlin evaluates the arguments left to right. The authorization component is therefore
        // awaited before rookApiClient runs, and a missing environment throws
        // SHNotInitializedException out of this call only after that wait.
        return InitRookUseCase(
            SyncLogger(),
            CoroutineLauncher,
            preferenceRepository,
            components.authorizationRepo.awaitValue(),
            SamsungHealthConnector(
                preferenceRepository,
                ChangeStatusRemoteSource(rookApiClient(preferenceRepository).retrofit.create(DataSourceApiService::class.java)),
            ),
        )
    }

    /**
     * Returns the same use case as provideInitRookUseCase, so both names build identical
     * instances.
     */
    suspend fun initializeRegistration(context: Context): InitRookUseCase = provideInitRookUseCase(context)

    // User

    suspend fun provideUpdateUserIdUseCase(context: Context) = UpdateUserIdUseCase(rookUserManager(context))

    /**
     * rookUserManager runs before DeleteUserUseCase is built, so with no stored environment this
     * call throws SHNotInitializedException and no use case is returned.
     */
    suspend fun provideDeleteUserUseCase(context: Context) =
        DeleteUserUseCase(rookUserManager(context), SdkComponents.getInstance(context).preferenceRepository.value)

    /**
     * The preference repository is passed as the SecretRepository from which the use case reads
     * the stored user ID. It is also the repository the user manager was built over.
     */
    suspend fun provideSyncTimeZoneUseCase(context: Context) =
        SyncTimeZoneUseCase(rookUserManager(context), SdkComponents.getInstance(context).preferenceRepository.value)

    /**
     * Unlike the other user providers, it creates no API client, so it does not need a stored
     * environment. It builds a HealthSyncUseCase over the preference repository, both sync
     * registries and the remote logger.
     */
    suspend fun provideClearUserIdUseCase(context: Context): HealthSyncUseCase {
        val components = SdkComponents.getInstance(context)
        return HealthSyncUseCase(
            components.preferenceRepository.value,
            components.syncRegistry.value,
            components.capacitySyncRegistry.value,
            components.remoteLogger.awaitValue(),
        )
    }

    // Getters (data-returning syncers)

    suspend fun provideSleepSummaryUseCase(context: Context): SleepSummarySyncer {
        // Each syncer below is built from the same five parts: a new SyncLogger, Dispatchers.IO,
        // its own data repository, the shared transmission repository and an interval builder
        // object. Sleep uses BuildSleepSummaryIntervalUseCase, physical and body summaries use
        // BuildSummaryIntervalUseCase, and events use BuildEventIntervalUseCase.
        val components = SdkComponents.getInstance(context)
        return SleepSummarySyncer(
            SyncLogger(), Dispatchers.IO, components.sleepSummaryRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildSleepSummaryIntervalUseCase,
        )
    }

    suspend fun providePhysicalSummaryUseCase(context: Context): PhysicalSummarySyncer {
        val components = SdkComponents.getInstance(context)
        return PhysicalSummarySyncer(
            SyncLogger(), Dispatchers.IO, components.physicalSummaryRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildSummaryIntervalUseCase,
        )
    }

    suspend fun provideBodySummaryUseCase(context: Context): BodySummarySyncer {
        val components = SdkComponents.getInstance(context)
        return BodySummarySyncer(
            SyncLogger(), Dispatchers.IO, components.bodySummaryRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildSummaryIntervalUseCase,
        )
    }

    /**
     * Built over physicalEventRepo, the same repository that PhysicalEventSyncer receives in
     * syncPhysicalEventRegistration.
     */
    suspend fun provideActivityEventsUseCase(context: Context): ActivityEventsSyncer {
        val components = SdkComponents.getInstance(context)
        return ActivityEventsSyncer(
            SyncLogger(), Dispatchers.IO, components.physicalEventRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildEventIntervalUseCase,
        )
    }

    /**
     * Delegates to syncStepsRegistration, so the getter and the event syncer are built in the same
     * way.
     */
    suspend fun provideStepsCountUseCase(context: Context): SyncStepsEventTask = syncStepsRegistration(context)

    /**
     * Delegates to syncCaloriesRegistration, which makes the calories getter identical to the
     * calories event syncer.
     */
    suspend fun provideCaloriesCountUseCase(context: Context): CaloriesEventSyncer = syncCaloriesRegistration(context)

    // Event syncers (date, Boolean)

    suspend fun syncPhysicalEventRegistration(context: Context): PhysicalEventSyncer {
        val components = SdkComponents.getInstance(context)
        return PhysicalEventSyncer(
            SyncLogger(), Dispatchers.IO, components.physicalEventRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildEventIntervalUseCase,
        )
    }

    suspend fun syncStepsRegistration(context: Context): SyncStepsEventTask {
        val components = SdkComponents.getInstance(context)
        return SyncStepsEventTask(
            SyncLogger(), Dispatchers.IO, components.stepsRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildEventIntervalUseCase,
        )
    }

    suspend fun syncCaloriesRegistration(context: Context): CaloriesEventSyncer {
        val components = SdkComponents.getInstance(context)
        return CaloriesEventSyncer(
            SyncLogger(), Dispatchers.IO, components.caloriesRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildEventIntervalUseCase,
        )
    }

    suspend fun syncBodyMetricsRegistration(context: Context): BodyMetricsEventSyncer {
        val components = SdkComponents.getInstance(context)
        return BodyMetricsEventSyncer(
            SyncLogger(), Dispatchers.IO, components.bodyCompositionRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildEventIntervalUseCase,
        )
    }

    /**
     * heartRateRepo is shared with PhysicalHeartRateSyncer in syncHeartRatePhysicalEvent. Only the
     * syncer type differs.
     */
    suspend fun syncHeartRateRegistration(context: Context): BodyHeartRateSyncer {
        val components = SdkComponents.getInstance(context)
        return BodyHeartRateSyncer(
            SyncLogger(), Dispatchers.IO, components.heartRateRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildEventIntervalUseCase,
        )
    }

    /**
     * oxygenationRepo is shared with PhysicalOxygenationSyncer in syncOxygenationPhysicalEvent.
     */
    suspend fun syncOxygenationRegistration(context: Context): BodyOxygenationSyncer {
        val components = SdkComponents.getInstance(context)
        return BodyOxygenationSyncer(
            SyncLogger(), Dispatchers.IO, components.oxygenationRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildEventIntervalUseCase,
        )
    }

    suspend fun syncHydrationRegistration(context: Context): HydrationEventSyncer {
        val components = SdkComponents.getInstance(context)
        return HydrationEventSyncer(
            SyncLogger(), Dispatchers.IO, components.hydrationRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildEventIntervalUseCase,
        )
    }

    suspend fun syncNutritionRegistration(context: Context): NutritionEventSyncer {
        val components = SdkComponents.getInstance(context)
        return NutritionEventSyncer(
            SyncLogger(), Dispatchers.IO, components.nutritionRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildEventIntervalUseCase,
        )
    }

    suspend fun syncBloodPressureRegistration(context: Context): BloodPressureSyncer {
        val components = SdkComponents.getInstance(context)
        return BloodPressureSyncer(
            SyncLogger(), Dispatchers.IO, components.bloodPressureRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildEventIntervalUseCase,
        )
    }

    suspend fun syncBloodGlucoseRegistration(context: Context): SyncBloodGlucoseEventsUseCase {
        val components = SdkComponents.getInstance(context)
        return SyncBloodGlucoseEventsUseCase(
            SyncLogger(), Dispatchers.IO, components.bloodGlucoseRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildEventIntervalUseCase,
        )
    }

    /**
     * Same repository and interval builder as syncHeartRateRegistration, wrapped in a different
     * syncer type.
     */
    suspend fun syncHeartRatePhysicalEvent(context: Context): PhysicalHeartRateSyncer {
        val components = SdkComponents.getInstance(context)
        return PhysicalHeartRateSyncer(
            SyncLogger(), Dispatchers.IO, components.heartRateRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildEventIntervalUseCase,
        )
    }

    suspend fun syncOxygenationPhysicalEvent(context: Context): PhysicalOxygenationSyncer {
        val components = SdkComponents.getInstance(context)
        return PhysicalOxygenationSyncer(
            SyncLogger(), Dispatchers.IO, components.oxygenationRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildEventIntervalUseCase,
        )
    }

    // Today's and yesterday's summaries (capacity-throttled)

    suspend fun syncSleepRegistration(context: Context): SyncSleepSummariesUseCase {
        // These three summary use cases also receive an ApiClientFactory and the capacity sync
        // registry. The factory is given the environment exactly as getEnvironment() returns it,
        // without the SHNotInitializedException check that rookApiClient makes.
        val components = SdkComponents.getInstance(context)
        return SyncSleepSummariesUseCase(
            SyncLogger(), Dispatchers.IO, ApiClientFactory(components.preferenceRepository.value.getEnvironment()),
            components.capacitySyncRegistry.value,
            components.sleepSummaryRepo.awaitValue(), components.transmissionRepo.awaitValue(),
            BuildSleepSummaryIntervalUseCase,
        )
    }

    /**
     * Same wiring as syncSleepRegistration, but with the physical summary repository and
     * BuildSummaryIntervalUseCase.
     */
    suspend fun syncPhysicalRegistration(context: Context): SyncPhysicalSummaryUseCase {
        val components = SdkComponents.getInstance(context)
        return SyncPhysicalSummaryUseCase(
            SyncLogger(), Dispatchers.IO, ApiClientFactory(components.preferenceRepository.value.getEnvironment()),
            components.capacitySyncRegistry.value,
            components.physicalSummaryRepo.awaitValue(), components.transmissionRepo.awaitValue(),
            BuildSummaryIntervalUseCase,
        )
    }

    suspend fun syncBodyRegistration(context: Context): SyncBodySummaryUseCase {
        val components = SdkComponents.getInstance(context)
        return SyncBodySummaryUseCase(
            SyncLogger(), Dispatchers.IO, ApiClientFactory(components.preferenceRepository.value.getEnvironment()),
            components.capacitySyncRegistry.value,
            components.bodySummaryRepo.awaitValue(), components.transmissionRepo.awaitValue(),
            BuildSummaryIntervalUseCase,
        )
    }

    // Historic and manual summaries (date, Boolean)

    suspend fun syncHistoricSleepRegistration(context: Context): SleepSummarySync {
        // The historic summary syncers take the same parts as the matching getters above, without
        // the API client factory or the capacity registry.
        val components = SdkComponents.getInstance(context)
        return SleepSummarySync(
            SyncLogger(), Dispatchers.IO, components.sleepSummaryRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildSleepSummaryIntervalUseCase,
        )
    }

    suspend fun syncHistoricPhysicalRegistration(context: Context): HistoricPhysicalSummarySyncer {
        val components = SdkComponents.getInstance(context)
        return HistoricPhysicalSummarySyncer(
            SyncLogger(), Dispatchers.IO, components.physicalSummaryRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildSummaryIntervalUseCase,
        )
    }

    suspend fun syncHistoricBodyRegistration(context: Context): HistoricBodySummarySyncer {
        val components = SdkComponents.getInstance(context)
        return HistoricBodySummarySyncer(
            SyncLogger(), Dispatchers.IO, components.bodySummaryRepo.awaitValue(),
            components.transmissionRepo.awaitValue(), BuildSummaryIntervalUseCase,
        )
    }

    /**
     * Shared by the user use case providers. The users API is created from a client whose base URL
     * depends on the stored environment, so a missing environment throws before the remote logger
     * is awaited.
     */
    private suspend fun rookUserManager(context: Context): RookUserManager {
        val components = SdkComponents.getInstance(context)
        val preferenceRepository = components.preferenceRepository.value
        return RookUserManager(
            rookApiClient(preferenceRepository).retrofit.create(RookUserApi::class.java),
            preferenceRepository,
            components.remoteLogger.awaitValue(),
        )
    }

    // The same base URL choice as HealthDataUploaderProvider's upload client.
    private suspend fun rookApiClient(secretRepository: SecretRepository): RookApiClient {
        // Null means no environment was ever stored. That is reported as SHNotInitializedException
        // instead of falling through to a default host.
        val environment = secretRepository.getEnvironment() ?: throw SHNotInitializedException()
        // TestMode is checked first, so while it is enabled even a production environment goes to
        // the development host. Only SANDBOX selects the review host, and any other environment
        // value selects the production host.
        val baseUrl = when {
            TestMode.enabled -> "https://api.sdk.backend-dev.example/"
            environment == SHEnvironment.SANDBOX -> "https://api.sdk.backend-review.example/"
            else -> "https://api.sdk.backend.example/"
        }
        // Every client built here uses the same PolicyDefaults.defaultPolicy, whichever host is
        // chosen.
        return RookApiClient(baseUrl, PolicyDefaults.defaultPolicy)
    }
}
