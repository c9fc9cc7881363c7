// Stand-in for the Bukkit API: no Minecraft server here.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {
    // what was played and spawned, so a run can show it
    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound + " at " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        particles.add(count + " " + particle + " at " + location);
    }
}
