/*
 * Marker interface that declares no methods.
 */
package com.dorvivel.apricityui.render;

public interface RenderNode {
}
