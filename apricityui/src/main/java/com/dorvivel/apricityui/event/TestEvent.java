/*
 * Makes sure a document for test/index.html exists by checking on client ticks and creating it
 * whenever Document.get finds none for that path.
 */
package com.dorvivel.apricityui.event;

import com.dorvivel.apricityui.init.Document;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "apricityui")
public class TestEvent {
    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        var path = "test/index.html";
        // Runs on each client tick, so this lookup skips creation while the document exists.
        if (Document.get(path).isEmpty()) {
            Document.create(path);
        }
    }
}
