/*
 * Loads a client config whose word list holds a number, then checks that every shown word comes
 * from the built-in English list while the valid font size of 20 still applies.
 */
package com.dorvivel.turbulenceloadinganimation;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvivel.apricityui.init.Element;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InvalidWordConfigTest {
    @BeforeAll
    static void load() throws IOException {
        // Overwrites ConfigTest's file, so clean deletes that same path.
        ConfigTest.loadWith("words = [\"alpha\", 3]\nfont-size = 20\n");
    }

    @AfterAll
    static void clean() throws IOException {
        Files.delete(ConfigTest.FILE);
    }

    @Test
    void aListWithANonStringWordFallsBackToTheBuiltInWords() throws ReflectiveOperationException {
        for (Element span : LoadingTest.tick(1).querySelectorAll("span")) {
            assertTrue(LoadingTest.words("getEnWords").contains(span.innerText), span.innerText);
            assertTrue(span.parentElement.getAttribute("style").startsWith("font-size:20; "));
        }
    }
}
