/*
 * Nested holder types; the BindType enum declares no constants.
 */
package com.dorvivel.apricityui.instance.container.schema;

public class ContainerSchema {
    public static class Descriptor {
        public enum BindType {
        }
    }
}
