// Stand-in for Minecraft 1.20.1 (the host program, not to be had here): only what the mods and the example call.
package net.minecraft.client.resources.language;

public class LanguageManager {
    private String selected = "en_us";

    public String m_264236_() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
