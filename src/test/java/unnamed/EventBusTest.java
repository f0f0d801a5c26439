package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventBusTest {
    static class Recorder {
        final List<Event> seen = new ArrayList<Event>();

        @EventHandler
        public void onTick(TickEvent event) {
            seen.add(event);
        }

        @EventTarget
        public void onChat(ChatEvent event) {
            seen.add(event);
            event.setCancelled(true);
        }
    }

    @Test
    public void deliversByTypeAndStopsAfterUnregister() {
        EventBus bus = new EventBus();
        Recorder recorder = new Recorder();
        bus.register(recorder);
        bus.register(recorder);
        assertTrue(bus.post(new ChatEvent("x")).isCancelled());
        bus.post(new TickEvent());
        bus.post(new KeyPressEvent(1));
        assertEquals(2, recorder.seen.size());
        bus.unregister(recorder);
        bus.post(new TickEvent());
        assertEquals(2, recorder.seen.size());
    }

    @Test
    public void scheduledEventWaitsForThePostUnderWay() {
        final EventBus bus = new EventBus();
        final List<String> order = new ArrayList<String>();
        bus.register(new Object() {
            @EventHandler
            public void onChat(ChatEvent event) {
                bus.schedule(new TickEvent());
                order.add("chat");
            }

            @EventHandler
            public void onTick(TickEvent event) {
                order.add("tick");
            }
        });
        bus.post(new ChatEvent("x"));
        assertEquals(List.of("chat", "tick"), order);
    }
}
