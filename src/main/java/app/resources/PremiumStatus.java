/*
 * Holds the premium state in one static flag. The flag starts false and changes only through
 * setActive.
 */
package app.resources;

/**
 * Whether the premium purchase is active. Purchases are not part of this build, so it answers
 * unpaid (false) unless a test sets it.
 */
public final class PremiumStatus {
    private static boolean active;

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
