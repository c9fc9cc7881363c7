// Stand-in for the Bukkit API: no Minecraft server here.
package org.bukkit;

public enum Particle {
    HEART, VILLAGER_HAPPY, TOTEM, SQUID_INK
}
