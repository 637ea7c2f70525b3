/*
 * Declares a mixin that targets SignRenderer but adds no fields or injections.
 */
package com.dorvivel.apricityui.mixin;

import net.minecraft.client.renderer.blockentity.SignRenderer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(SignRenderer.class)
public class SignRendererMixin {
}
