/*
 * Generic single-method callback; T is the type of event delivered to onEvent.
 */
package callbacks;

/**
 * Called with each event of the type it was registered for.
 */
public interface EventCallback<T> {
    void onEvent(T event);
}
