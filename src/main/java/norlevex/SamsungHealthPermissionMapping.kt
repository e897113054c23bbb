/*
 * Maps each SamsungHealthPermission value onto a Samsung Health Data SDK Permission for the
 * DataTypes entry of the same name, always with READ access. The result is therefore only ever a
 * read request. Because the when is exhaustive over the enum, a new enum constant will not compile
 * until it gets a branch here.
 */
package norlevex

import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataTypes

import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission

internal fun SamsungHealthPermission.toHealthPermission(): Permission {
    return when (this) {
        // Every branch follows the same pattern, so adding a data type means adding one
        // Permission.of line with AccessType.READ.
        SamsungHealthPermission.ACTIVITY_SUMMARY -> Permission.of(DataTypes.ACTIVITY_SUMMARY, AccessType.READ)

        SamsungHealthPermission.BLOOD_GLUCOSE -> Permission.of(DataTypes.BLOOD_GLUCOSE, AccessType.READ)

        SamsungHealthPermission.BLOOD_OXYGEN -> Permission.of(DataTypes.BLOOD_OXYGEN, AccessType.READ)

        SamsungHealthPermission.BLOOD_PRESSURE -> Permission.of(DataTypes.BLOOD_PRESSURE, AccessType.READ)

        SamsungHealthPermission.BODY_COMPOSITION -> Permission.of(DataTypes.BODY_COMPOSITION, AccessType.READ)

        SamsungHealthPermission.EXERCISE -> Permission.of(DataTypes.EXERCISE, AccessType.READ)

        // EXERCISE_LOCATION is its own permission, separate from EXERCISE, so it can be granted or
        // refused independently.
        SamsungHealthPermission.EXERCISE_LOCATION -> Permission.of(DataTypes.EXERCISE_LOCATION, AccessType.READ)

        SamsungHealthPermission.FLOORS_CLIMBED -> Permission.of(DataTypes.FLOORS_CLIMBED, AccessType.READ)

        SamsungHealthPermission.HEART_RATE -> Permission.of(DataTypes.HEART_RATE, AccessType.READ)

        SamsungHealthPermission.NUTRITION -> Permission.of(DataTypes.NUTRITION, AccessType.READ)

        SamsungHealthPermission.SLEEP -> Permission.of(DataTypes.SLEEP, AccessType.READ)

        SamsungHealthPermission.STEPS -> Permission.of(DataTypes.STEPS, AccessType.READ)

        // WATER_INTAKE is the source for hydration readings such as those held in HydrationData.
        SamsungHealthPermission.WATER_INTAKE -> Permission.of(DataTypes.WATER_INTAKE, AccessType.READ)
    }
}
