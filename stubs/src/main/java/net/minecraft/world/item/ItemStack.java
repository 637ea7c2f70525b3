// Stand-in for Minecraft 1.20.1 (the host program, not to be had here): only what the mods and the example call.
package net.minecraft.world.item;

import java.util.Map;

public class ItemStack {
    private final String item;
    private final Rarity rarity;

    public ItemStack(String item, Rarity rarity) {
        this.item = item;
        this.rarity = rarity;
    }

    public Map<String, Object> serializeNBT() {
        // A Map, not a CompoundTag.
        return Map.of("id", item, "rarity", rarity.name());
    }

    public Rarity m_41791_() {
        return rarity;
    }
}
