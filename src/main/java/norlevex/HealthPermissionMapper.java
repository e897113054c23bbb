/*
 * Builds a table that maps each SamsungHealthPermission ordinal to a case number from 1 to 13, so
 * code can switch on a permission with a plain int lookup. The static initializer fills the table
 * once, when the class loads.
 */
package norlevex;

import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission;

public abstract class HealthPermissionMapper {
    /**
     * The array is indexed by ordinal(), and any permission not assigned below keeps the default
     * 0. For example, the slot at STEPS.ordinal() holds 12.
     */
    public static final int[] $SwitchMap$io$prirotec$sdk$samsung$domain$enums$SamsungHealthPermission;

    static {
        // The array is sized by the enum's current number of constants, so every ordinal has a
        // slot.
        int[] mapping = new int[SamsungHealthPermission.values().length];
        // Each entry sits in its own try. A constant that is absent at run time raises
        // NoSuchFieldError, which is skipped, and the other entries stay intact.
        try {
            mapping[SamsungHealthPermission.ACTIVITY_SUMMARY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SamsungHealthPermission.BLOOD_GLUCOSE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SamsungHealthPermission.BLOOD_OXYGEN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SamsungHealthPermission.BLOOD_PRESSURE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SamsungHealthPermission.BODY_COMPOSITION.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SamsungHealthPermission.EXERCISE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SamsungHealthPermission.EXERCISE_LOCATION.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SamsungHealthPermission.FLOORS_CLIMBED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SamsungHealthPermission.HEART_RATE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SamsungHealthPermission.NUTRITION.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SamsungHealthPermission.SLEEP.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SamsungHealthPermission.STEPS.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SamsungHealthPermission.WATER_INTAKE.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$io$prirotec$sdk$samsung$domain$enums$SamsungHealthPermission = mapping;
    }
}
