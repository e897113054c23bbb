/*
 * The container of the SDK's shared pieces: one per process, built from the factory bodies
 * beside it (StorageConfigProvider, RookRegistryDatabaseProvider, DailySyncRegistryDataSourceProvider,
 * CapacitySyncRepositoryProvider, StepsClientFactory, createAuthorizationRepository,
 * RegistryClientInitializer, HealthDataUploaderProvider and the repository providers; the repositories that
 * have no provider are built the same way). Each value is built on first use.
 */
package norlevex

import android.content.Context
import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase

class SdkComponents(val context: Context) {

    val preferenceRepository: Lazy<PreferenceRepository> = lazy(StorageConfigProvider(this))

    val registryDatabase: Lazy<RookRegistryDatabase> = lazy { RookRegistryDatabaseProvider(this)() }

    val syncRegistry: Lazy<DailySyncRegistryDataSource> = lazy(DailySyncRegistryDataSourceProvider(this))

    internal val capacitySyncRegistry: Lazy<CapacitySyncRepositoryImpl> = lazy(CapacitySyncRepositoryProvider(this))

    val healthDataReader: HealthDataReader by lazy(StepsClientFactory(this))

    internal val authorizationRepo: SuspendableValue<AuthorizationRepository> =
        SuspendableValue { createAuthorizationRepository() }

    internal val remoteLogger: SuspendableValue<RemoteLogger> = SuspendableValue { RegistryClientInitializer(this)() }

    internal val transmissionRepo: SuspendableValue<HealthDataUploader> =
        SuspendableValue { HealthDataUploaderProvider(this).initialize() }

    internal val sleepSummaryRepo = SuspendableValue {
        SleepSummaryRepository(healthDataReader, authorizationRepo.awaitValue(), remoteLogger.awaitValue())
    }

    internal val physicalSummaryRepo = SuspendableValue(physicalSummaryRepositoryFactory())

    internal val bodySummaryRepo = SuspendableValue { createSamsungHealthRepository() }

    internal val physicalEventRepo = SuspendableValue {
        PhysicalEventRepositoryImpl(healthDataReader, authorizationRepo.awaitValue(), remoteLogger.awaitValue())
    }

    internal val stepsRepo = SuspendableValue { createStepsRepository(this) }

    internal val caloriesRepo = SuspendableValue {
        CalorieSummaryLoader(healthDataReader, authorizationRepo.awaitValue(), remoteLogger.awaitValue())
    }

    internal val heartRateRepo = SuspendableValue {
        HeartRateRepository(healthDataReader, authorizationRepo.awaitValue(), remoteLogger.awaitValue())
    }

    internal val oxygenationRepo = SuspendableValue {
        SamsungOxygenSyncer(healthDataReader, authorizationRepo.awaitValue(), remoteLogger.awaitValue())
    }

    internal val hydrationRepo = SuspendableValue(HydrationRepositoryProvider(this))

    internal val nutritionRepo = SuspendableValue(NutritionEventRepositoryProvider(this))

    internal val bloodPressureRepo = SuspendableValue { BloodPressureRepositoryProvider(this).load() }

    internal val bloodGlucoseRepo = SuspendableValue {
        BloodGlucoseRepository(healthDataReader, authorizationRepo.awaitValue(), remoteLogger.awaitValue())
    }

    internal val bodyCompositionRepo = SuspendableValue { BodyCompositionRepositoryProvider(this).load() }

    companion object {
        @Volatile
        var instance: SdkComponents? = null

        /**
         * Returns the shared SdkComponents, creating and storing it on the first call under a lock
         * on the companion.
         */
        fun getInstance(context: Context): SdkComponents =
            synchronized(this) { instance ?: SdkComponents(context).also { instance = it } }
    }
}
