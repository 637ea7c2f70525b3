/*
 * Empty mod class; the @Mod annotation ties it to the mod id apricityui.
 */
package com.dorvivel.apricityui;

import net.minecraftforge.fml.common.Mod;

@Mod("apricityui")
public class ApricityUI {
}
