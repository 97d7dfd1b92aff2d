package dev.mc3;

import java.util.ArrayList;
import java.util.List;

/** Worker-thread affinity masks, as CPU lists in the form {@code taskset -c} takes. */
public final class WorldgenWorkerAffinity {
    private WorldgenWorkerAffinity() {
    }

    // Each preset keeps the workers off the first 1, 2 or half of the cores, so the render and
    // server threads keep them; duplicates stay for the screen to drop.
    public static List<String> menuPresets(int availableProcessors) {
        // With 8 processors this gives 1-7, 2-7 and 4-7; with 2, "1" twice; with 1, nothing.
        int last = availableProcessors - 1;
        List<String> presets = new ArrayList<>();
        for (int reserved : new int[] {1, 2, availableProcessors / 2}) {
            // A preset must reserve a core and leave the workers at least one.
            if (reserved >= 1 && reserved <= last) {
                // A single remaining core is written alone, so "1" rather than "1-1".
                presets.add(reserved == last ? String.valueOf(last) : reserved + "-" + last);
            }
        }
        return presets;
    }
}
