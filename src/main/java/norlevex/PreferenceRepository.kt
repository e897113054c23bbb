/*
 * Stores SDK configuration, the user id and authorization expiry times in Room tables, with each
 * string setting kept as a row keyed by an identifier. Each read builds a one-row query by hand
 * against string_preferences or authorizations. It runs that query through CoroutinesRoom with a
 * cancellation signal and returns null when no row matches. Writes go through insert or delete
 * callables run as write transactions. The companion fields mirror the last values read or saved,
 * so other code can reach them without suspending. Savers set those fields before the database
 * write runs.
 */
package norlevex

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Storage keys
private const val CLIENT_UUID_KEY = "CLIENT_UUID"
private const val SECRET_KEY_KEY = "SECRET_KEY"
private const val ENVIRONMENT_KEY = "ROOK_ENVIRONMENT"
private const val USER_ID_KEY = "USER_ID"

class PreferenceRepository(
  private val authorizationDao: AuthorizationDao,
  private val stringPreferenceDao: StringPreferenceDao,
) : SecretRepository {
  override suspend fun getClientUuid(): String? {
    // The cast relies on the DAO being the generated implementation, which exposes the database
    // CoroutinesRoom needs. Any other implementation throws ClassCastException here.
    val dao = stringPreferenceDao as StringPreferenceDaoImpl
    // The query has one bind slot and LIMIT 1, so at most one row comes back and a missing
    // identifier yields null.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM string_preferences WHERE identifier = ? LIMIT 1", 1)
    query.bindString(1, CLIENT_UUID_KEY)
    val signal = createCancellationSignal()
    // Passing false runs the read outside a transaction. The cached clientUuid is overwritten with
    // the result, including null when no row exists.
    clientUuid = CoroutinesRoom.execute(dao.database, false, signal, SecretsEntryQuery(dao, query))?.value
    return clientUuid
  }

  override suspend fun getSecretKey(): String? {
    val dao = stringPreferenceDao as StringPreferenceDaoImpl
    val query = RoomSQLiteQuery.acquire("SELECT * FROM string_preferences WHERE identifier = ? LIMIT 1", 1)
    query.bindString(1, SECRET_KEY_KEY)
    val signal = createCancellationSignal()
    return CoroutinesRoom.execute(dao.database, false, signal, SecretsEntryQuery(dao, query))?.value
  }

  override suspend fun getEnvironment(): SHEnvironment? {
    val dao = stringPreferenceDao as StringPreferenceDaoImpl
    val query = RoomSQLiteQuery.acquire("SELECT * FROM string_preferences WHERE identifier = ? LIMIT 1", 1)
    query.bindString(1, ENVIRONMENT_KEY)
    val signal = createCancellationSignal()
    val env = CoroutinesRoom.execute(dao.database, false, signal, SecretsEntryQuery(dao, query))?.value
    // valueOf throws IllegalArgumentException for text that is not an SHEnvironment name. Values
    // written by saveConfiguration use name, so they read back unchanged.
    environment = if (env != null) {
      SHEnvironment.valueOf(env)
    } else null
    return environment
  }

  override suspend fun saveUserId(userId: String) {
    // The cache holds the new id from this point, before the insert has finished.
    Companion.userId = userId
    val preference = StringPreferenceDbModel(USER_ID_KEY, userId)
    val dao = stringPreferenceDao as StringPreferenceDaoImpl
    // Passing true marks this call as a write transaction.
    CoroutinesRoom.execute(dao.database, true, StringPreferenceInsertTask(dao, preference))
  }

  override suspend fun getUserId(): String? {
    val dao = stringPreferenceDao as StringPreferenceDaoImpl
    val query = RoomSQLiteQuery.acquire("SELECT * FROM string_preferences WHERE identifier = ? LIMIT 1", 1)
    query.bindString(1, USER_ID_KEY)
    val signal = createCancellationSignal()
    userId = CoroutinesRoom.execute(dao.database, false, signal, SecretsEntryQuery(dao, query))?.value
    return userId
  }

  override suspend fun clearUserId() {
    // The cache is cleared before the delete runs, so readers of the companion field see null at
    // once.
    userId = null
    val dao = stringPreferenceDao as StringPreferenceDaoImpl
    CoroutinesRoom.execute(dao.database, true, ClearUserIdTask(dao))
  }

  override suspend fun saveConfiguration(configuration: SHConfiguration) {
    clientUuid = configuration.clientUUID
    environment = configuration.environment
    val clientUuidPreference = StringPreferenceDbModel(CLIENT_UUID_KEY, configuration.clientUUID)
    val secretKeyPreference = StringPreferenceDbModel(SECRET_KEY_KEY, configuration.secretKey)
    val environmentPreference = StringPreferenceDbModel(ENVIRONMENT_KEY, configuration.environment.name)
    val dao = stringPreferenceDao as StringPreferenceDaoImpl
    // Each insert is its own transaction. If a later call fails, the rows written before it stay
    // stored.
    CoroutinesRoom.execute(dao.database, true, StringPreferenceInsertTask(dao, clientUuidPreference))
    CoroutinesRoom.execute(dao.database, true, StringPreferenceInsertTask(dao, secretKeyPreference))
    CoroutinesRoom.execute(dao.database, true, StringPreferenceInsertTask(dao, environmentPreference))
  }

  override suspend fun saveAuthorization(
    authorizationType: DataCategory, expirationDate: Instant) {
    // Expiry is stored as epoch milliseconds under the enum name. For example, an Instant one
    // second after the epoch is stored as 1000.
    val authorizationPreference = AuthorizationDbModel(authorizationType.name, expirationDate.toEpochMilli())
    val dao = authorizationDao as AuthorizationDaoImpl
    CoroutinesRoom.execute(dao.database, true, InsertAuthorizationTransaction(dao, authorizationPreference))
  }

  override suspend fun getAuthorizationTime(authorizationType: DataCategory): Instant {
    val type = authorizationType.name
    val dao = authorizationDao as AuthorizationDaoImpl
    val query = RoomSQLiteQuery.acquire("SELECT * FROM authorizations WHERE authorization_type = ? LIMIT 1", 1)
    query.bindString(1, type)
    val signal = createCancellationSignal()
    val milliseconds = CoroutinesRoom.execute(dao.database, false, signal, AuthorizationQueryCallable(dao, query))
      ?.expirationDate ?: 0L
    return Instant.ofEpochMilli(milliseconds)
  }

  override suspend fun clear() {
    // Like clearUserId, the caches are cleared first; then both secrets tables are emptied.
    clientUuid = null
    environment = null
    userId = null
    val dao = stringPreferenceDao as StringPreferenceDaoImpl
    withContext(Dispatchers.IO) { dao.database.clearAllTables() }
  }

  /**
   * These process-wide caches are shared by every instance and have no locking. They change only
   * when a matching getter or saver runs.
   */
  companion object {
    @JvmField
    var clientUuid: String? = null

    @JvmField
    var environment: SHEnvironment? = null

    @JvmField
    var userId: String? = null
  }
}
