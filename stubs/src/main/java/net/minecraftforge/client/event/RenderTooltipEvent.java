// Stand-in for Minecraft Forge 47 (the host program, not to be had here): only what the mods and the example call.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderTooltipEvent extends Event {
    private final int x;
    private final int y;

    public RenderTooltipEvent(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public static class Pre extends RenderTooltipEvent {
        public Pre(int x, int y) {
            super(x, y);
        }
    }
}
