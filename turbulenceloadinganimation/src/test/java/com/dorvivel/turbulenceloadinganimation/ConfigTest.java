/*
 * Checks that a client TOML file written before loading replaces the mod's built-in words and that
 * a fractional font size falls back to an integer. The other tests in this package reuse its file
 * path and its write-then-load helper.
 */
package com.dorvivel.turbulenceloadinganimation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvivel.apricityui.init.Element;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigTest {
    /**
     * Matches the path registerConfig builds from the mod id and the lowercased CLIENT type.
     */
    static final Path FILE = Path.of("config", "turbulenceloadinganimation-client.toml");

    @BeforeAll
    static void load() throws IOException {
        loadWith("words = [\"alpha\", \"beta\"]\nfont-size = 12.5\narea-size = 0\n");
    }

    /**
     * The file has to exist before ModLoader.load reads it. createDirectories lets the first write
     * succeed when the config folder is absent.
     */
    static void loadWith(String toml) throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, toml);
        ModLoader.load();
    }

    @AfterAll
    static void clean() throws IOException {
        Files.delete(FILE);
    }

    @Test
    void configuredWordsReplaceTheBuiltInOnesAndAFontSizeThatIsNoIntegerFallsBack() {
        for (Element span : LoadingTest.tick(1).querySelectorAll("span")) {
            assertTrue(List.of("alpha", "beta").contains(span.innerText));
            // Java prints a negative zero top as -0.0, so the replace maps it to the expected 0.0.
            // With area-size 0, every word is expected at left -120.0.
            assertEquals("font-size:12; left: -120.0; top: 0.0; animation: word 2s 1;",
                    span.parentElement.getAttribute("style").replace("-0.0", "0.0"));
        }
    }
}
