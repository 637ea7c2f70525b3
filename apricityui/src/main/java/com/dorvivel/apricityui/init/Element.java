/*
 * A mutable DOM-like node holding an upper-cased tag, ordered attributes, its own text, a parent
 * link and a child list, which append and remove keep consistent with each other. Setting the
 * style attribute reparses it into Style, and listeners are stored per event type.
 */
package com.dorvivel.apricityui.init;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class Element {
    public final String tagName;
    /**
     * Copy-on-write, so a loop over the children sees a snapshot and remove can run inside that
     * loop without skipping entries.
     */
    public final List<Element> children = new CopyOnWriteArrayList<>();
    public final Style style = new Style();
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final Map<String, List<Consumer<Event>>> listeners = new HashMap<>();
    public Element parentElement;
    public String innerText = "";

    public Element(String tagName) {
        this.tagName = tagName.toUpperCase(Locale.ROOT);
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
        if (name.equals("style")) style.apply(value);
    }

    public void append(Element child) {
        // Detaching from the old parent first makes append move a node that is already in the
        // tree, rather than list it twice.
        child.remove();
        child.parentElement = this;
        children.add(child);
    }

    public void remove() {
        if (parentElement == null) return;
        parentElement.children.remove(this);
        parentElement = null;
    }

    public void addEventListener(String type, Consumer<Event> listener) {
        listeners.computeIfAbsent(type, key -> new ArrayList<>()).add(listener);
    }

    public static class Style {
        public String animation = "";

        /**
         * Resets animation and then keeps only that property: "font-size:12; animation: word 2s
         * 1;" is split on ; and then on the first :, giving "word 2s 1", and a later style without
         * animation clears it to "".
         */
        private void apply(String css) {
            animation = "";
            for (String declaration : css.split(";")) {
                String[] property = declaration.split(":", 2);
                if (property.length == 2 && property[0].trim().equals("animation")) animation = property[1].trim();
            }
        }
    }
}
