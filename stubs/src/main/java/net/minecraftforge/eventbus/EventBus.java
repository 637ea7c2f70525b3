// Stand-in for Minecraft Forge 47 (the host program, not to be had here): only what the mods and the example call.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoader;

public class EventBus {
    private final List<Method> listeners = new CopyOnWriteArrayList<>();

    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class)
                    && method.getParameterCount() == 1) {
                listeners.add(method);
            }
        }
    }

    public boolean post(Event event) {
        // Every matching listener runs even after an earlier one cancels the event, unlike Forge,
        // which by default skips canceled events.
        for (Method listener : listeners) {
            if (listener.getParameterTypes()[0].isInstance(event)) {
                ModLoader.invoke(listener, null, event);
            }
        }
        return event.isCanceled();
    }
}
