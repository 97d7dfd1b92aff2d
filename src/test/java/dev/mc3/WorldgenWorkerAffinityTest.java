/*
 * Checks the affinity presets for eight, two and one cores.
 */
package dev.mc3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class WorldgenWorkerAffinityTest {
    @Test
    void presetsReserveOneTwoAndHalfTheCores() {
        assertEquals(List.of("1-7", "2-7", "4-7"), WorldgenWorkerAffinity.menuPresets(8));
        // With two cores, reserving 1 or half both give "1", which is kept twice, and reserving 2
        // leaves no worker core.
        assertEquals(List.of("1", "1"), WorldgenWorkerAffinity.menuPresets(2));
        assertEquals(List.of(), WorldgenWorkerAffinity.menuPresets(1));
    }
}
