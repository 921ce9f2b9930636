/*
 * Self-typed event source whose listen registers a typed callback and returns T.
 */
package events;

import callbacks.EventCallback;

public interface EventSource<T extends EventSource<T>> {
    <U> T listen(Class<U> eventType, EventCallback<? super U> callback);
}
