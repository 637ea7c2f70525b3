// Stand-in for Minecraft Forge 47 (the host program, not to be had here): only what the mods and the example call.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    /**
     * No phase; Forge posts START and END each tick.
     */
    public static class ClientTickEvent extends TickEvent {
    }
}
