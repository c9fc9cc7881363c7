// Stand-in for the Bukkit API: no Minecraft server here.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender("CONSOLE", true);
    public final List<String> commandsRun = new ArrayList<>(); // commands that no plugin took
    private JavaPlugin plugin;
    private Map<String, ?> commands;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.server = this;
    }

    // โหลด plugin ที่ plugin.yml บน classpath ระบุ แล้ว onEnable
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin() throws Exception {
        Map<String, Object> yml;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        String name = (String) yml.get("name");
        commands = (Map<String, ?>) yml.getOrDefault("commands", Map.of());
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, Logger.getLogger(name), new File(pluginsFolder, name));
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugin() {
        plugin.onDisable();
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        // Only commands listed in plugin.yml reach the plugin. Any other line is just logged,
        // added to commandsRun and answered with true, whereas a real Bukkit server runs it or
        // returns false for an unknown command.
        if (commands.containsKey(args[0])) {
            return plugin.onCommand(sender, new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
        }
        Logger.getLogger("Server").info(sender.getName() + " issued server command: /" + commandLine);
        commandsRun.add(commandLine);
        return true;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }
}
