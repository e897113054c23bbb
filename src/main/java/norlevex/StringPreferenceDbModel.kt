/*
 * Room table row holding one string value per unique identifier.
 */
package norlevex

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "string_preferences")
internal data class StringPreferenceDbModel(
    @PrimaryKey @JvmField val identifier: String,
    @JvmField val value: String,
)
