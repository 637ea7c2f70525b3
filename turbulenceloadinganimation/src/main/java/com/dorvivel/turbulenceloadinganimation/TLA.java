/*
 * Forge constructs this mod entry class, and its constructor registers the shared spec as a
 * client-only config.
 */
package com.dorvivel.turbulenceloadinganimation;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(TLA.MODID)
public class TLA {
    /**
     * Must match the id used in the Config event subscriber.
     */
    public static final String MODID = "turbulenceloadinganimation";

    public TLA(){
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
    }
}
