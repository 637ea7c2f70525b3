// Stand-in for Minecraft 1.20.1 (the host program, not to be had here): only what the mods and the example call.
package net.minecraft.client.gui.screens;

public class TitleScreen extends Screen {
}
