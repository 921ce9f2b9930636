package ua;

/**
 * Kept by the component and handed to the classes that are injected with it.
 */
public class Projection {
}
