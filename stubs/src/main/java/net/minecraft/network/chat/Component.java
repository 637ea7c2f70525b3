// Stand-in for Minecraft 1.20.1 (the host program, not to be had here): only what the mods and the example call.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }
}
