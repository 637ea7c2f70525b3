// Stand-in for Minecraft Forge 47 (the host program, not to be had here): only what the mods and the example call.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
