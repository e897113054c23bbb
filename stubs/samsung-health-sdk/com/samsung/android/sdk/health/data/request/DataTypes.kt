// Stands in for Samsung's Health Data SDK: one instance of each data type.
package com.samsung.android.sdk.health.data.request

/**
 * Each type is created once here, and the aggregate lambdas in DataType name these same instances.
 */
object DataTypes {
    val ACTIVITY_SUMMARY = DataType.ActivitySummaryType()
    val BLOOD_GLUCOSE = DataType.BloodGlucoseType()
    val BLOOD_OXYGEN = DataType.BloodOxygenType()
    val BLOOD_PRESSURE = DataType.BloodPressureType()
    val BODY_COMPOSITION = DataType.BodyCompositionType()
    val EXERCISE = DataType.ExerciseType()
    val EXERCISE_LOCATION = DataType.ExerciseLocationType()
    val FLOORS_CLIMBED = DataType.FloorsClimbedType()
    val HEART_RATE = DataType.HeartRateType()
    val NUTRITION = DataType.NutritionType()
    val SLEEP = DataType.SleepType()
    val STEPS = DataType.StepsType()
    val WATER_INTAKE = DataType.WaterIntakeType()
}
