/*
 * Describes a source of menu slots: its bind type, how many slots it holds and how each is built,
 * with optional player hooks.
 */
package com.dorvivel.apricityui.instance.container.bind;

import com.dorvivel.apricityui.instance.container.schema.ContainerSchema;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;

public interface ApricityMenuSlotSource {
    ContainerSchema.Descriptor.BindType bindType();

    int slotCount();

    Slot createSlot(int index, int x, int y);

    /**
     * Returns true unless overridden, so by default the source never invalidates the menu.
     */
    default boolean stillValid(ServerPlayer player) {
        return true;
    }

    default void onClose(ServerPlayer player) {
    }
}
