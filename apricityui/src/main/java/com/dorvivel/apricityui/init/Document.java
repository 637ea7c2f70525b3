/*
 * Loads an HTML page from the classpath under assets/apricityui/, parses it with jsoup and copies
 * it into a tree of this package's Element nodes. Every created document joins a shared list that
 * get searches by path, so one path can have several open documents. Queries walk the tree
 * depth-first from the root and match either an #id or a tag name.
 */
package com.dorvivel.apricityui.init;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jsoup.Jsoup;

public class Document {
    private static final List<Document> OPEN = new CopyOnWriteArrayList<>();

    public final String path;
    public final Element root;
    public final Element body;

    private Document(String path, Element root) {
        this.path = path;
        this.root = root;
        // This must run after root is set, because querySelector walks from root; body is null
        // when the page has no body element.
        this.body = querySelector("body");
    }

    public static List<Document> get(String path) {
        return OPEN.stream().filter(document -> document.path.equals(path)).toList();
    }

    public static Document create(String path) {
        try (InputStream in = Document.class.getClassLoader().getResourceAsStream("assets/apricityui/" + path)) {
            if (in == null) throw new IllegalArgumentException("No document at assets/apricityui/" + path);
            // child(0) is the html element that jsoup builds around the parsed page, so root is
            // always HTML.
            Document document = new Document(path, convert(Jsoup.parse(in, StandardCharsets.UTF_8.name(), "").child(0)));
            OPEN.add(document);
            return document;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Copies recursively through setAttribute, so a style attribute also fills Element.style;
     * ownText keeps only the text directly inside this element, not its children's.
     */
    private static Element convert(org.jsoup.nodes.Element source) {
        Element element = new Element(source.tagName());
        source.attributes().forEach(attribute -> element.setAttribute(attribute.getKey(), attribute.getValue()));
        element.innerText = source.ownText();
        source.children().forEach(child -> element.append(convert(child)));
        return element;
    }

    public Element createElement(String tagName) {
        return new Element(tagName);
    }

    public Element querySelector(String selector) {
        List<Element> found = querySelectorAll(selector);
        return found.isEmpty() ? null : found.get(0);
    }

    public List<Element> querySelectorAll(String selector) {
        List<Element> found = new ArrayList<>();
        collect(root, selector, found);
        return found;
    }

    private static void collect(Element element, String selector, List<Element> found) {
        // A selector starting with # compares the rest to the id exactly; any other selector is a
        // tag name compared ignoring case, so "p" and "P" both match <p>, while ".x" or "div p"
        // match nothing.
        boolean matches = selector.startsWith("#")
                ? selector.substring(1).equals(element.getAttribute("id"))
                : element.tagName.equalsIgnoreCase(selector);
        if (matches) found.add(element);
        // A parent is added before its children, so results are in document order and
        // querySelector returns the first one.
        element.children.forEach(child -> collect(child, selector, found));
    }
}
