/*
 * Posts client ticks and item tooltip events on the Forge event bus and checks the documents the
 * loaded mods keep. test/index.html must be open exactly once. test/tooltip.html must mirror the
 * hovered item's lines, rarity colour and mouse position, must reuse spans when the same item is
 * hovered again, and must switch body to hiding after a pause.
 */
package com.dorvivel.apricityui.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvivel.apricityui.init.Document;
import com.dorvivel.apricityui.init.Element;

import java.util.Arrays;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;

class EventsTest {
    @BeforeAll
    static void load() {
        // Registers the mods' subscribers once for the class; without this, posted events reach no
        // handler.
        ModLoader.load();
    }

    @org.junit.jupiter.api.Test
    void testPageOpensOnceOnClientTicks() {
        tick();
        tick();
        // Two ticks were posted, yet only one document with this path may exist.
        assertEquals(1, Document.get("test/index.html").size());
    }

    @org.junit.jupiter.api.Test
    void htmlTooltipFollowsTheHoveredItem() throws InterruptedException {
        // True means some handler canceled the vanilla tooltip render event.
        assertTrue(hover(Rarity.RARE, "Diamond Sword", "Sharpness V"));
        Document document = Document.get("test/tooltip.html").get(0);
        Element tooltip = document.querySelector("#tooltip");
        assertEquals(List.of("SPAN", "SPAN"), tooltip.children.stream().map(span -> span.tagName).toList());
        assertEquals(List.of("Diamond Sword", "Sharpness V"), tooltip.children.stream().map(span -> span.innerText).toList());
        // A rare item gives the title span the purple background; the common item hovered further
        // down gives blue.
        assertEquals("background-color: var(--purple);", tooltip.children.get(0).getAttribute("style"));
        assertNull(tooltip.children.get(1).getAttribute("style"));
        // The position comes from the coordinates 12 and 34 that hover passes to
        // RenderTooltipEvent.Pre.
        assertEquals("left: 12px; top: 34px;", tooltip.getAttribute("style"));
        assertEquals("shown", document.body.getAttribute("class"));

        Element title = tooltip.children.get(0);
        hover(Rarity.RARE, "Diamond Sword", "Sharpness V");
        // Hovering the same item again must keep the existing span objects rather than rebuild
        // them.
        assertSame(title, tooltip.children.get(0));
        hover(Rarity.RARE, "Diamond Sword", "Sharpness V", "Unbreakable");
        assertEquals(List.of("Diamond Sword", "Sharpness V", "Unbreakable"), tooltip.children.stream().map(span -> span.innerText).toList());

        tick();
        assertEquals("shown", document.body.getAttribute("class"));
        // A tick right after a hover leaves the body shown; after about 60 ms with no hover, the
        // next tick sets it to hiding.
        Thread.sleep(60);
        tick();
        assertEquals("hiding", document.body.getAttribute("class"));

        hover(Rarity.COMMON, "Stick");
        assertEquals(List.of("Stick"), tooltip.children.stream().map(span -> span.innerText).toList());
        assertEquals("background-color: var(--blue);", tooltip.children.get(0).getAttribute("style"));
    }

    /**
     * Posts the tooltip lines first and the render event second; the first line also serves as the
     * item name.
     */
    private static boolean hover(Rarity rarity, String... lines) {
        ItemStack stack = new ItemStack(lines[0], rarity);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, Arrays.stream(lines).map(Component::literal).toList()));
        return MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.Pre(12, 34));
    }

    private static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
    }
}
