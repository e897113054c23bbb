/*
 * Holds an authorization type string and its expiration date as a Long.
 */
package norlevex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "authorizations")
internal data class AuthorizationDbModel(
    @PrimaryKey @ColumnInfo(name = "authorization_type") @JvmField val authorizationType: String,

    @ColumnInfo(name = "expiration_date") @JvmField val expirationDate: Long
)
