/*
 * Reads commands line by line from standard input and plays the host's part for the loaded mods.
 * It can switch language and screen, post client ticks, simulate hovering an item and print open
 * documents as indented trees. A command that fails prints its exception, and the loop moves on to
 * the next line until input ends.
 */
package com.dorvivel.example;

import com.dorvivel.apricityui.init.Document;
import com.dorvivel.apricityui.init.Element;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.ProgressScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModLoader;

/** The host's part: Minecraft's game loop and the player, driven by commands read from standard input. */
public class Host {
    public static void main(String[] args) throws IOException, InterruptedException {
        // Mods load before any command, so their event handlers and injections are in place when
        // the first command runs.
        ModLoader.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                // The limit of 5 keeps the fifth word whole, so tooltip text may contain spaces:
                // "hover 10 20 rare Diamond Sword|Sharpness V" gives x 10, y 20, rarity rare and
                // the lines "Diamond Sword" and "Sharpness V".
                run(line.trim().split(" ", 5));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static void run(String[] words) throws InterruptedException {
        switch (words[0]) {
            case "language" -> Minecraft.m_91087_().m_91102_().setSelected(words[1]);
            // setScreen passes through the HEAD injection point for setScreen before storing the
            // screen, so handlers hooked there see each switch.
            case "screen" -> Minecraft.m_91087_().setScreen(screen(words[1]));
            case "tick" -> {
                // Each tick is followed by 50 ms of sleep, the rate of 20 ticks a second, so "tick
                // 20" takes about a second and lets millisecond timers come due.
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
                    Thread.sleep(50);
                }
            }
            case "hover" -> {
                // The pipe is escaped because split takes a regular expression.
                String[] lines = words[4].split("\\|");
                List<Component> toolTip = Arrays.stream(lines).map(Component::literal).toList();
                // The rarity word is upper-cased to match the enum; an unknown name throws
                // IllegalArgumentException, which the main loop reports.
                ItemStack stack = new ItemStack(lines[0], Rarity.valueOf(words[3].toUpperCase(Locale.ROOT)));
                MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, toolTip));
                // The result is whether any handler canceled the render event.
                boolean cancelled = MinecraftForge.EVENT_BUS.post(
                        new RenderTooltipEvent.Pre(Integer.parseInt(words[1]), Integer.parseInt(words[2])));
                System.out.println("vanilla tooltip " + (cancelled ? "cancelled" : "shown"));
            }
            // Prints every open document with that path; an unknown path prints nothing.
            case "print" -> Document.get(words[1]).forEach(document -> print(document.root, ""));
            // A blank line splits into a single empty word and does nothing.
            case "" -> {
            }
            default -> System.out.println("unknown command: " + words[0]);
        }
    }

    private static Screen screen(String name) {
        return switch (name) {
            case "title" -> new TitleScreen();
            case "create_world" -> new CreateWorldScreen();
            case "level_loading" -> new LevelLoadingScreen();
            case "progress" -> new ProgressScreen();
            // none clears the screen by passing null.
            case "none" -> null;
            default -> throw new IllegalArgumentException("unknown screen: " + name);
        };
    }

    /**
     * Prints one line per element, indented two more spaces at each depth, showing only the id,
     * class and style attributes and the element's own text, for example DIV id="header".
     */
    private static void print(Element element, String indent) {
        StringBuilder line = new StringBuilder(indent).append(element.tagName);
        for (String name : List.of("id", "class", "style")) {
            if (element.getAttribute(name) != null) line.append(' ').append(name).append("=\"").append(element.getAttribute(name)).append('"');
        }
        if (!element.innerText.isEmpty()) line.append(" \"").append(element.innerText).append('"');
        System.out.println(line);
        element.children.forEach(child -> print(child, indent + "  "));
    }
}
