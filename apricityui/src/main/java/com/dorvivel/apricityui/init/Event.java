/*
 * A plain event that carries only its type name.
 */
package com.dorvivel.apricityui.init;

public class Event {
    public final String type;

    public Event(String type) {
        this.type = type;
    }
}
