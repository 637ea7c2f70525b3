/*
 * Defines the mod's three client settings (a word list, a font size and an area size) on one
 * shared Forge builder, then builds them into a spec. The spec is built only after every value is
 * defined.
 */
package com.dorvivel.turbulenceloadinganimation;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = TLA.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Each list entry must be a String to pass validation, and the default list is empty.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WORDS = BUILDER
            .defineList("words", List.of(), entry -> entry instanceof String);
    public static final ForgeConfigSpec.ConfigValue<Integer> FONT_SIZE = BUILDER
            .define("font-size", 12);
    public static final ForgeConfigSpec.ConfigValue<Integer> AREA_SIZE = BUILDER
            .define("area-size", 64);

    /**
     * Static fields start up in the order written, so the builder and all three values exist
     * before the spec is built.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();
}
