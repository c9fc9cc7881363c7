// Example: does the Minecraft server's part with the Bukkit stand-in in stubs/, not a real server.
import java.io.File;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class Example {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.loadPlugin();

        World world = new World();
        Player alice = new Player("Alice", world, new Location(0, 64, 0));
        Player bob = new Player("Bob", world, new Location(1, 64, 0));
        alice.setSneaking(true);
        alice.getInventory().setItemInMainHand(new ItemStack(Material.GOLDEN_APPLE, 2));
        bob.setFoodLevel(10);
        System.out.println("Bob: food " + bob.getFoodLevel() + ", saturation " + bob.getSaturation());

        server.getPluginManager().callEvent(new PlayerInteractEntityEvent(alice, bob, EquipmentSlot.HAND));
        System.out.println("Bob fed: food " + bob.getFoodLevel() + ", saturation " + bob.getSaturation() + ", effects " + bob.effects);
        System.out.println("Alice holds " + alice.getInventory().getItemInMainHand().getAmount() + " GOLDEN_APPLE");
        System.out.println("Sounds " + world.sounds + ", particles " + world.particles);
        System.out.println("Console ran " + server.commandsRun);

        server.dispatchCommand(alice, "lyfe-reload");
        server.dispatchCommand(server.getConsoleSender(), "lyfe-reload");
        System.out.println("Alice read " + alice.messages + ", console read " + server.getConsoleSender().messages);
        server.disablePlugin();
    }
}
