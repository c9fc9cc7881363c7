// Stand-in for the Bukkit API: no Minecraft server here.
package org.bukkit;

/**
 * No world, yaw or pitch, unlike Bukkit's Location.
 */
public record Location(double x, double y, double z) {
}
