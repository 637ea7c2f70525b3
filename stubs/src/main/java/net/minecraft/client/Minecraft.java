// Stand-in for Minecraft 1.20.1 (the host program, not to be had here): only what the mods and the example call.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraftforge.fml.ModLoader;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final LanguageManager languageManager = new LanguageManager();
    public Screen screen;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public LanguageManager m_91102_() {
        return languageManager;
    }

    /**
     * Unlike Minecraft, does no screen init or removal.
     */
    public void setScreen(Screen screen) {
        ModLoader.injectHead(Minecraft.class, "setScreen", screen);
        this.screen = screen;
    }
}
