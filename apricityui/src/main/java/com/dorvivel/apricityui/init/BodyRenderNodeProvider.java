/*
 * Declares one method that returns a list of RenderNode objects.
 */
package com.dorvivel.apricityui.init;

import com.dorvivel.apricityui.render.RenderNode;

import java.util.List;

public interface BodyRenderNodeProvider {
    List<RenderNode> createBodyRenderNodes();
}
