/*
 * The storage configuration: the file name and password that
 * StorageConfigProvider opens the secrets database with.
 */
package norlevex

internal data class StorageConfig(
    val fileName: String,
    val password: String,
)
