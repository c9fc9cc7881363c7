// Stand-in for the Bukkit API: no Minecraft server here.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Entity extends CommandSender {
    private final World world;
    private final Location location;

    public Entity(String name, World world, Location location) {
        // Every entity is non-op here, so hasPermission is false even for permissions Bukkit
        // grants by default.
        super(name, false);
        this.world = world;
        this.location = location;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return location;
    }
}
