// Stand-in for Minecraft Forge 47 (the host program, not to be had here): only what the mods and the example call.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Forge throws here for events not marked cancelable.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
