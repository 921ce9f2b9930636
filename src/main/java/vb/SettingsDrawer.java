package vb;

/**
 * One per component; the component hands the same instance to every class injected with it.
 */
public class SettingsDrawer {
}
