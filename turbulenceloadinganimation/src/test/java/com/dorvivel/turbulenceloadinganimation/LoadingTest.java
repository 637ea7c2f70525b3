/*
 * Drives the mod through simulated client ticks and screen changes, then inspects the resulting
 * page. tick posts tick events and returns the first document loaded from tla_ms/index.html, whose
 * spans and body style the tests read. words fetches the built-in word lists by reflection for
 * comparison.
 */
package com.dorvivel.turbulenceloadinganimation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvivel.apricityui.init.Document;
import com.dorvivel.apricityui.init.Element;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.ProgressScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @BeforeAll
    static void load() {
        ModLoader.load();
    }

    @Test
    void wordsFlyAndFollowTheLanguage() throws Exception {
        List<Element> spans = tick(1).querySelectorAll("span");
        // One tick yields ten word spans, each inside a parent whose inline style sets size,
        // position and animation.
        assertEquals(10, spans.size());
        for (Element span : spans) {
            // The number pattern also admits exponent forms such as 1.0E-4, which Java prints for
            // very small doubles.
            assertTrue(span.parentElement.getAttribute("style")
                    .matches("font-size:12; left: -?[\\d.E-]+; top: -?[\\d.E-]+; animation: word 2s 1;"));
        }
        tick(2);
        assertEquals("word 2s", spans.get(0).parentElement.style.animation);

        // After 71 ticks in all, spans 0 and 5 read Loading and the other eight hold English
        // words.
        tick(68);
        List<String> english = words("getEnWords");
        for (int i = 0; i < 10; i++) {
            String word = spans.get(i).innerText;
            assertTrue(i == 0 || i == 5 ? word.equals("Loading") : english.contains(word), word);
        }

        // Once zh_cn is selected, ten ticks are enough for at least one span to show a Chinese
        // word.
        Minecraft.m_91087_().m_91102_().setSelected("zh_cn");
        tick(10);
        List<String> chinese = words("getCnWords");
        assertTrue(spans.stream().anyMatch(span -> chinese.contains(span.innerText)));
    }

    @Test
    void loadingScreensShowTheWordsAndOtherScreensHideThem() {
        Element body = tick(1).body;
        assertEquals("display:none;", body.getAttribute("style"));
        assertEquals("display:none;", show(new TitleScreen(), body));
        assertEquals("display:flex;", show(new LevelLoadingScreen(), body));
        assertEquals("display:none;", show(new TitleScreen(), body));
        assertEquals("display:flex;", show(new ProgressScreen(), body));
        assertEquals("display:none;", show(new CreateWorldScreen(), body));
        assertEquals("display:flex;", show(new ProgressScreen(), body));
        assertEquals("display:none;", show(null, body));
    }

    /**
     * The style is read right after setScreen, so the display change must happen within setScreen,
     * without a tick.
     */
    private static String show(Screen screen, Element body) {
        Minecraft.m_91087_().setScreen(screen);
        return body.getAttribute("style");
    }

    static Document tick(int count) {
        for (int i = 0; i < count; i++) {
            // Each tick is followed by a 50 ms sleep, one client tick at 20 per second, so timed
            // animation can advance. An interrupt becomes an unchecked failure.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return Document.get("tla_ms/index.html").get(0);
    }

    @SuppressWarnings("unchecked")
    static List<String> words(String source) throws ReflectiveOperationException {
        // invoke with null requires the named no-argument method to be static, and setAccessible
        // allows private ones.
        Method method = Loading.class.getDeclaredMethod(source);
        method.setAccessible(true);
        return (List<String>) method.invoke(null);
    }
}
