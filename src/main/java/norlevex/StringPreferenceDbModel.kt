/*
 * Room table row holding one string value per unique identifier.
 */
package norlevex

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
internal data class StringPreferenceDbModel(
    @PrimaryKey val identifier: String,
    val value: String,
)
