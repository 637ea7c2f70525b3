/*
 * Replaces the vanilla item tooltip with the #tooltip element of an HTML document that is loaded
 * once and shared by every handler. The item tooltip event rebuilds one span per tooltip line when
 * the content changes. The render event then cancels vanilla drawing, moves the root to the mouse
 * position and marks the body shown. The client tick sets the body to "hiding" once neither event
 * has refreshed lastSeenAt within the delay.
 */
package com.dorvivel.apricityui.event;

import com.dorvivel.apricityui.init.Document;
import com.dorvivel.apricityui.init.Element;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "apricityui")
public class Test {
    private static final String DOC_PATH = "test/tooltip.html";
    /**
     * Exactly 50 ms since the last refresh still counts as visible; only more than that hides the
     * tooltip.
     */
    private static final long TOOLTIP_HIDE_DELAY_MS = 50;
    private static final String RARITY_COMMON_COLOR = "var(--blue)";
    private static final String RARITY_UNCOMMON_COLOR = "var(--green)";
    private static final String RARITY_RARE_COLOR = "var(--purple)";
    private static final String RARITY_EPIC_COLOR = "var(--red)";

    private static Document document;
    private static Element tooltipRoot;
    private static List<Object> lastTooltip;
    /**
     * Zero means no tooltip is active. Both tooltip handlers stamp the current time here, and tick
     * resets it after hiding.
     */
    private static long lastSeenAt;

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        ensureTooltip();
        if (lastSeenAt == 0) return;
        if (System.currentTimeMillis() - lastSeenAt <= TOOLTIP_HIDE_DELAY_MS) return;
        document.body.setAttribute("class", "hiding");
        lastSeenAt = 0;
    }

    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        ensureTooltip();
        ItemStack stack = event.getItemStack();
        // Pairs the stack's serialized NBT with the line texts, so a change in count, tag or any
        // line counts as a different tooltip.
        List<Object> tooltip = List.of(stack.serializeNBT(), event.getToolTip().stream().map(Component::getString).toList());
        // A tooltip whose body is not "shown", for example after tick set "hiding", is rebuilt
        // even when its content matches.
        if (!isSameItem(tooltip) || !"shown".equals(document.body.getAttribute("class"))) {
            rebuildTooltip(stack, event);
        }
        lastTooltip = tooltip;
        lastSeenAt = System.currentTimeMillis();
    }

    @SubscribeEvent
    public static void tooltip(RenderTooltipEvent.Pre event) {
        ensureTooltip();
        // Takes over drawing only while an item tooltip event is still within the delay; otherwise
        // the vanilla tooltip renders.
        if (lastSeenAt == 0 || tooltipRoot == null) return;
        lastSeenAt = System.currentTimeMillis();
        event.setCanceled(true);
        // Replaces the root's whole inline style, so x=120 and y=40 give "left: 120px; top:
        // 40px;".
        tooltipRoot.setAttribute("style", "left: " + event.getX() + "px; top: " + event.getY() + "px;");
        if (!"shown".equals(document.body.getAttribute("class"))) {
            document.body.setAttribute("class", "shown");
        }
    }

    private static void ensureTooltip() {
        // Loading is retried on each call until #tooltip is found. The document is created only
        // when none exists for the path, and the first match is used.
        if (document != null && tooltipRoot != null) return;
        if (Document.get(DOC_PATH).isEmpty()) {
            Document.create(DOC_PATH);
        }
        document = Document.get(DOC_PATH).get(0);
        tooltipRoot = document.querySelector("#tooltip");
    }

    private static boolean isSameItem(List<Object> tooltip) {
        return tooltip.equals(lastTooltip);
    }

    private static void rebuildTooltip(ItemStack stack, ItemTooltipEvent event) {
        if (tooltipRoot == null) return;
        tooltipRoot.children.forEach(Element::remove);
        event.getToolTip().forEach(component -> {
            Element span = document.createElement("SPAN");
            span.innerText = component.getString();
            tooltipRoot.append(span);
        });
        applyTooltipRarityStyle(stack);
    }

    private static void applyTooltipRarityStyle(ItemStack stack) {
        if (tooltipRoot == null || tooltipRoot.children.isEmpty() || stack == null) return;
        // The first span holds the first tooltip line, usually the item name, which takes the
        // rarity background.
        Element title = tooltipRoot.children.get(0);
        if (title == null) return;
        title.setAttribute("style", "background-color: " + resolveRarityColor(stack.m_41791_()) + ";");
    }

    private static String resolveRarityColor(Rarity rarity) {
        // A null rarity, and any rarity not listed below, falls back to the common color.
        if (rarity == null) return RARITY_COMMON_COLOR;
        return switch (rarity) {
            case UNCOMMON -> RARITY_UNCOMMON_COLOR;
            case RARE -> RARITY_RARE_COLOR;
            case EPIC -> RARITY_EPIC_COLOR;
            default -> RARITY_COMMON_COLOR;
        };
    }
}
