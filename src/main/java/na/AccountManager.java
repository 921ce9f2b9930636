package na;

/**
 * One per component; the component hands the same instance to every class injected with it.
 */
public class AccountManager {
}
