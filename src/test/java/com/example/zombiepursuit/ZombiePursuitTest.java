/*
 * Constructs the mod so that it registers the common config, then checks that the TOML file is
 * written with its four sections and a commented default for calmSpeed. It then edits calmSpeed to
 * 5.0 and chaseSpeed to 0.5 and constructs the mod again. calmSpeed is reset to 0.23 both in
 * memory and in the file, while chaseSpeed keeps 0.5.
 */
package com.example.zombiepursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.fml.ModLoadingContext;
import org.junit.jupiter.api.Test;

/** Surefire runs the tests in target/, so the config file is written there. */
class ZombiePursuitTest {
    @Test
    void constructingTheModWritesTheConfigFileAndCorrectsIt() throws IOException {
        Path file = Path.of("config", "zombies_are_runners-common.toml");
        // The file is deleted first so that the first construction writes it from the defaults.
        Files.deleteIfExists(file);
        ModLoadingContext.get().setActiveMod("zombies_are_runners");

        new ZombiePursuit();
        String written = Files.readString(file);
        for (String section : List.of("[general]", "[abilities]", "[movement]", "[hordeMusic]")) {
            assertTrue(written.contains(section), section);
        }
        assertTrue(written.contains("#Zombie movement speed while calm.\n\tcalmSpeed = 0.23"));

        // The asserts that follow show that 5.0 is rejected and reset, while 0.5 is an accepted
        // chaseSpeed.
        Files.writeString(file, written.replace("calmSpeed = 0.23", "calmSpeed = 5.0")
                .replace("chaseSpeed = 0.38", "chaseSpeed = 0.5"));
        new ZombiePursuit();
        assertEquals(0.23D, ZombiePursuitConfig.CALM_SPEED.get());
        assertEquals(0.5D, ZombiePursuitConfig.CHASE_SPEED.get());
        assertTrue(Files.readString(file).contains("calmSpeed = 0.23"));
    }
}
