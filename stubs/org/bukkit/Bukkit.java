// Stand-in for the Bukkit API: no Minecraft server here.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
    static Server server; // the running server

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatchCommand(sender, commandLine);
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }
}
