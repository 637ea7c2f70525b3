// Stand-in for Minecraft Forge 47 (the host program, not to be had here): only what the mods and the example call.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
