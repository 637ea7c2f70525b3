/*
 * A timer queue driven by client ticks. setTimeout and setInterval add timers to the shared window
 * instance, and the static tick handler runs each timer whose due time has passed. Timers fire
 * only on ticks, so a delay is a minimum.
 */
package com.dorvivel.apricityui.init;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "apricityui")
public class Window {
    public static final Window window = new Window();

    private final List<Timer> timers = new CopyOnWriteArrayList<>();

    public void setTimeout(Consumer<Event> callback, long delay) {
        timers.add(new Timer(callback, delay, false));
    }

    public void setInterval(Consumer<Event> callback, long delay) {
        timers.add(new Timer(callback, delay, true));
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        long now = System.currentTimeMillis();
        // Copy-on-write iteration lets callbacks add timers and lets the loop remove them; a timer
        // added during this tick is first checked on the next one.
        for (Timer timer : window.timers) {
            if (timer.dueAt > now) continue;
            if (timer.repeat) {
                // The next due time grows from the old one, not from now, so a late interval keeps
                // its schedule; after a lag of several delays, it fires once per tick until it
                // catches up.
                timer.dueAt += timer.delay;
            } else {
                window.timers.remove(timer);
            }
            timer.callback.accept(new Event(timer.repeat ? "interval" : "timeout"));
        }
    }

    private static class Timer {
        private final Consumer<Event> callback;
        private final long delay;
        private final boolean repeat;
        private long dueAt;

        private Timer(Consumer<Event> callback, long delay, boolean repeat) {
            this.callback = callback;
            this.delay = delay;
            this.repeat = repeat;
            // The clock starts at creation, so the delay counts from the set call.
            this.dueAt = System.currentTimeMillis() + delay;
        }
    }
}
