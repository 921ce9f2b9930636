/*
 * Declares one method that accepts any event source to subscribe to.
 */
package events;

public interface Subscriber {
    void subscribe(EventSource<?> source);
}
