/*
 * Checks Document, Element and Window against test/index.html: selector matching and order,
 * removal while iterating, style parsing, and timers fired by posted client ticks.
 */
package com.dorvivel.apricityui.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class DocumentTest {
    /**
     * JUnit builds a new instance for each test method, so each test parses and registers another
     * document for the same path.
     */
    private final Document document = Document.create("test/index.html");

    @Test
    void selectsByTagInAnyCaseAndByIdInDocumentOrder() {
        List<Element> paragraphs = document.querySelectorAll("P");
        assertEquals(List.of("HTML documents as in-game UI.", "This is the test page."),
                paragraphs.stream().map(p -> p.innerText).toList());
        // #note is the second paragraph, so id and tag queries share document order.
        assertEquals(paragraphs.get(1), document.querySelector("#note"));
        assertEquals("header", document.querySelector("div").getAttribute("id"));
        assertEquals(document.body, document.querySelector("#content").parentElement);
        assertNull(document.querySelector("#missing"));
        assertNull(document.body.getAttribute("missing"));
        assertTrue(Document.get("test/index.html").contains(document));
    }

    @Test
    void removingEveryChildWhileIteratingLeavesNone() {
        Element content = document.querySelector("#content");
        content.append(document.createElement("span"));
        // The loop runs over a snapshot of the copy-on-write list, so removing each child in turn
        // skips none; both paragraphs sit under #content, so none remain.
        content.children.forEach(Element::remove);
        assertTrue(content.children.isEmpty());
        assertTrue(document.querySelectorAll("p").isEmpty());
    }

    @Test
    void styleAnimationFollowsTheStyleAttribute() {
        Element note = document.querySelector("#note");
        assertEquals("", note.style.animation);
        note.setAttribute("style", "font-size:12; animation: word 2s 1;");
        assertEquals("word 2s 1", note.style.animation);
        note.setAttribute("style", "top: 1;");
        assertEquals("", note.style.animation);
    }

    @Test
    void timeoutRunsOnceAndIntervalRepeatsOnClientTicks() throws InterruptedException {
        // Registers Window's tick handler on the bus; a later load returns at once.
        ModLoader.load();
        List<String> ran = new ArrayList<>();
        Window.window.setTimeout(event -> {
            ran.add("timeout");
            Window.window.setInterval(event2 -> ran.add("interval"), 100);
        }, 100);
        // Timeline: at 0 ms nothing is due; at about 150 ms the 100 ms timeout fires and adds an
        // interval due at about 250 ms, which the zero-wait tick does not yet run; the ticks at
        // about 300 and 450 ms each run it once.
        tick(0);
        assertEquals(List.of(), ran);
        tick(150);
        tick(0);
        assertEquals(List.of("timeout"), ran);
        tick(150);
        tick(150);
        assertEquals(List.of("timeout", "interval", "interval"), ran);
    }

    private static void tick(long afterMs) throws InterruptedException {
        Thread.sleep(afterMs);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
    }
}
