package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The client's event bus: calls the annotated methods of each registered listener with the events posted to it. */
public class EventBus {
    /**
     * A copy-on-write list lets listeners register or unregister during a post without disturbing
     * the loop in progress.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<Object>();
    private final Deque<Event> scheduled = new ArrayDeque<Event>();
    /**
     * Depth of nested post calls. Scheduled events wait until it drops back to zero.
     */
    private int posting;

    public void register(Object listener) {
        // A listener is kept at most once (by equals), so its handlers are never called twice per
        // event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public <T extends Event> T post(T event) {
        // The depth is decremented in finally, so a handler that throws does not leave scheduled
        // events stuck.
        posting++;
        try {
            // Priorities are walked in the enum's declaration order. Within one priority,
            // listeners run in registration order.
            for (displayedOptions priority : displayedOptions.values()) {
                for (Object listener : listeners) {
                    // getMethods returns only public methods, inherited ones included.
                    for (Method method : listener.getClass().getMethods()) {
                        if (handles(method, event) && priority(method) == priority) {
                            invoke(listener, method, event);
                        }
                    }
                }
            }
        } finally {
            posting--;
        }
        // Only the outermost post drains the queue. Events scheduled while draining are posted in
        // turn, first in first out.
        while (posting == 0 && !scheduled.isEmpty()) {
            post(scheduled.poll());
        }
        return event;
    }

    /** Posts the event once the event being posted now has reached all its listeners; at once when none is. */
    public void schedule(Event event) {
        if (posting > 0) {
            scheduled.add(event);
        } else {
            post(event);
        }
    }

    /**
     * A handler takes exactly one parameter that the event is an instance of, so a handler for a
     * supertype also gets subtype events.
     */
    private static boolean handles(Method method, Event event) {
        return (method.isAnnotationPresent(EventHandler.class) || method.isAnnotationPresent(EventTarget.class))
                && method.getParameterTypes().length == 1 && method.getParameterTypes()[0].isInstance(event);
    }

    private static displayedOptions priority(Method method) {
        EventHandler handler = method.getAnnotation(EventHandler.class);
        // EventTarget methods, and EventHandler methods that leave priority unset, run at NORMAL.
        return handler == null ? displayedOptions.NORMAL : handler.priority();
    }

    private static void invoke(Object listener, Method method, Event event) {
        try {
            method.setAccessible(true);
            method.invoke(listener, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
