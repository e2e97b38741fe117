// Stand-in for Fabric API's Event: a list of listeners and one invoker that calls them all.
package net.fabricmc.fabric.api.event;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * An event: listeners are registered in order, and {@link #invoker()} is one listener that calls
 * every registered listener in that order.
 */
public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    /** The factory gets the live (read-only) listener list and returns the invoker. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(Collections.unmodifiableList(listeners));
    }

    /**
     * No event phases here, unlike Fabric API's Event.
     */
    public void register(T listener) {
        listeners.add(Objects.requireNonNull(listener, "listener"));
    }

    /** Calls every registered listener. */
    public T invoker() {
        return invoker;
    }
}
