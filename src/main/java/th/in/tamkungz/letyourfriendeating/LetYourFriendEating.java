package th.in.tamkungz.letyourfriendeating;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

/**
 * <h3>The Main Class of the LetYourFriendEating Plugin</h3>
 * <p>
 * Lets a sneaking player feed the food in their main hand to another player,
 * restoring the target's hunger points (Hunger) and Saturation.</p>
 *
 * <h3>Key characteristics of the system:</h3>
 * <ol>
 * <li><b>Food Config System (foods.json):</b> All customizations are controlled via a JSON file,
 * using {@link FoodConfig} to manage data.</li>
 * <li><b>Effects:</b> Plays a configurable Sound and Particle for each food.</li>
 * <li><b>Advanced Effects:</b> Applies additional Potion Effects.</li>
 * <li><b>Command Execution:</b> Executes Special Commands for individual items.</li>
 * </ol>
 */
public final class LetYourFriendEating extends JavaPlugin {

    /**
     * The listener shares this instance, so a reload takes effect without registering the listener
     * again.
     */
    private FoodConfig foodConfig;

    @Override
    public void onEnable() {
        // Initialize our new JSON Config Manager
        // เริ่มต้นระบบ Config JSON ตัวใหม่
        this.foodConfig = new FoodConfig(this);
        // The result is ignored here. On failure the map stays empty and only the edible fallback
        // applies.
        this.foodConfig.load(); // โหลดไฟล์ foods.json

        // Register
        getServer().getPluginManager().registerEvents(new FeedListener(this, foodConfig), this);

        getLogger().info("Let Your Friend Eating (JSON Edition) has been enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("Disabled.");
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (command.getName().equalsIgnoreCase("lyfe-reload")) {
            if (!sender.hasPermission("lyfe.admin")) {
                sender.sendMessage("§cYou don't have permission.");
                return true;
            }
            // A failed reload keeps whatever foods were loaded before.
            if (!foodConfig.load()) { // Reload JSON
                sender.sendMessage("§c[LYFE] Could not reload foods.json, see console.");
                return true;
            }
            sender.sendMessage("§a[LYFE] Configuration reloaded from foods.json!");
            return true;
        }
        // Returning false for other commands makes Bukkit show their usage message.
        return false;
    }
}
