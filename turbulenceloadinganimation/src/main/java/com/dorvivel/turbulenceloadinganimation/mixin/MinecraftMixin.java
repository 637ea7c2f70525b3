/*
 * Hooks the start of the client's setScreen, so each screen change is seen before it takes effect.
 * Level-loading and progress screens switch Loading on. Closing the screen (null), the title
 * screen and the create-world screen switch it off. Any other screen leaves the state as it was.
 */
package com.dorvivel.turbulenceloadinganimation.mixin;

import com.dorvivel.turbulenceloadinganimation.Loading;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.ProgressScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class MinecraftMixin {
    @Shadow @Nullable public LocalPlayer f_91074_;

    @Inject(method = "setScreen", at = @At("HEAD"))
    private void listen(Screen pGuiScreen, CallbackInfo ci) {
        // A null screen fails both instanceof tests here, so it only reaches the second check.
        if(pGuiScreen instanceof LevelLoadingScreen || pGuiScreen instanceof ProgressScreen){
            Loading.toggle(true);
        }
        // Null is what setScreen receives when the current screen is closed, for example once the
        // world finishes loading.
        if(pGuiScreen == null || pGuiScreen instanceof TitleScreen || pGuiScreen instanceof CreateWorldScreen){
            Loading.toggle(false);
        }
    }
}
