/*
 * Drives the plugin through the stub Bukkit server: a sneaking player right-clicks another player
 * with food in the main hand, and the plugin feeds that target. Each test gets a fresh temporary
 * plugins folder. start() then loads the plugin from plugin.yml, and on its first enable the
 * plugin writes a default foods.json there. feed() gives Alice two of a food, fires the interact
 * event through the plugin manager and returns the event. The assertions then read what the stubs
 * recorded: food level, saturation, effects, sounds, particles, console commands, sender messages
 * and the plugin logger's lines.
 */
package th.in.tamkungz.letyourfriendeating;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LetYourFriendEatingTest {

    /**
     * JUnit gives each test a new folder, so foods.json is absent at each test's first start() and
     * the defaults get written.
     */
    @TempDir
    File plugins;
    /**
     * Matches the data folder that loadPlugin builds: the plugins folder plus the plugin name from
     * plugin.yml.
     */
    Path foods;
    Server server;
    final World world = new World();
    final Player alice = new Player("Alice", world, new Location(0, 64, 0));
    final Player bob = new Player("Bob", world, new Location(1, 64, 0));
    final List<String> log = new ArrayList<>();
    /**
     * Keeps only the raw message text, so assertions compare exact log lines.
     */
    final Handler handler = new Handler() {
        public void publish(LogRecord record) { log.add(record.getMessage()); }
        public void flush() { }
        public void close() { }
    };

    @BeforeEach
    void start() throws Exception {
        foods = plugins.toPath().resolve("LetYourFriendEating/foods.json");
        server = new Server(plugins);
        JavaPlugin plugin = server.loadPlugin();
        // The logger is looked up by name, so a second start() in the same test gets the same
        // logger with this handler still attached; removing it first keeps each line from being
        // captured twice.
        plugin.getLogger().removeHandler(handler);
        plugin.getLogger().addHandler(handler);
        // With Alice sneaking and Bob at 10 of 20 food, a feed passes the guards unless a test
        // changes one of these.
        alice.setSneaking(true);
        bob.setFoodLevel(10);
    }

    PlayerInteractEntityEvent feed(Material food, EquipmentSlot hand, Entity target) throws Exception {
        // Every call puts a fresh stack of two in the main hand, even when hand is OFF_HAND. An
        // amount of 1 afterwards therefore means one item was used, and 2 means none.
        alice.getInventory().setItemInMainHand(new ItemStack(food, 2));
        PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(alice, target, hand);
        server.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void firstStartWritesDefaultsLaterStartLoadsEditedFile() throws Exception {
        String defaults = Files.readString(foods);
        assertTrue(defaults.contains("\"GOLDEN_APPLE\""));
        assertTrue(defaults.contains("say {feeder} fed {target} a Golden Apple!"));

        server.disablePlugin();
        assertTrue(log.contains("Disabled."));
        // The plugin leaves an existing file as written; feeding bread then gives 10 + 7 = 17.
        Files.writeString(foods, "{\"BREAD\": {\"hunger\": 7}}");
        start();
        assertEquals("{\"BREAD\": {\"hunger\": 7}}", Files.readString(foods));
        feed(Material.BREAD, EquipmentSlot.HAND, bob);
        assertEquals(17, bob.getFoodLevel());

        // a typo in foods.json: the plugin still starts, logs it and keeps the file
        Files.writeString(foods, "{\"BREAD\": {\"hunger\": 7");
        start();
        assertTrue(log.stream().anyMatch(line -> line.startsWith("Could not load foods.json")));
        assertEquals("{\"BREAD\": {\"hunger\": 7", Files.readString(foods));
    }

    @Test
    void sneakingPlayerFeedsGoldenApple() throws Exception {
        PlayerInteractEntityEvent event = feed(Material.GOLDEN_APPLE, EquipmentSlot.HAND, bob);

        assertTrue(event.isCancelled());
        // The default golden apple adds 4 food (10 to 14) and 9.6 saturation (5.0 to 14.6).
        assertEquals(14, bob.getFoodLevel());
        assertEquals(14.6f, bob.getSaturation(), 0.001);
        assertEquals(List.of(new PotionEffect(PotionEffectType.REGENERATION, 100, 1),
                new PotionEffect(PotionEffectType.ABSORPTION, 2400, 0)), bob.effects);
        assertEquals(1, alice.getInventory().getItemInMainHand().getAmount());
        assertEquals(List.of("ENTITY_PLAYER_BURP at " + bob.getLocation()), world.sounds);
        // The sound plays at Bob's feet, while the particles appear at his eye location, which the
        // Player stub puts 1.62 higher.
        assertEquals(List.of("5 TOTEM at " + bob.getEyeLocation()), world.particles);
        // The placeholders become player names and the command goes to the console; commandsRun
        // records it because no plugin claims say.
        assertEquals(List.of("say Alice fed Bob a Golden Apple!"), server.commandsRun);
    }

    @Test
    void reloadNeedsPermission() throws Exception {
        Files.writeString(foods, "{\"GOLDEN_APPLE\": {\"hunger\": 1, \"consume\": false}}");

        // Alice is a non-op sender, so the reload is refused and the golden apple still gives the
        // default 4 (10 to 14).
        server.dispatchCommand(alice, "lyfe-reload");
        assertEquals(List.of("§cYou don't have permission."), alice.messages);
        feed(Material.GOLDEN_APPLE, EquipmentSlot.HAND, bob);
        assertEquals(14, bob.getFoodLevel());

        // The console is op, so the new file loads: the next feed adds 1 (14 to 15) and, with
        // consume false, leaves both items in hand.
        server.dispatchCommand(server.getConsoleSender(), "lyfe-reload");
        assertEquals(List.of("§a[LYFE] Configuration reloaded from foods.json!"), server.getConsoleSender().messages);
        feed(Material.GOLDEN_APPLE, EquipmentSlot.HAND, bob);
        assertEquals(15, bob.getFoodLevel());
        assertEquals(2, alice.getInventory().getItemInMainHand().getAmount());

        // a typo: reload says it failed and the loaded foods stay
        Files.writeString(foods, "{\"GOLDEN_APPLE\": {\"hunger\": 1,");
        server.dispatchCommand(server.getConsoleSender(), "lyfe-reload");
        // The index is 1 because the success line from the earlier reload is still at 0. The feed
        // that follows still uses hunger 1, going from 15 to 16.
        assertEquals("§c[LYFE] Could not reload foods.json, see console.", server.getConsoleSender().messages.get(1));
        feed(Material.GOLDEN_APPLE, EquipmentSlot.HAND, bob);
        assertEquals(16, bob.getFoodLevel());
    }

    @Test
    void guardsLeaveEverythingUntouched() throws Exception {
        Player full = new Player("Carol", world, new Location(2, 64, 0));
        // The list is wrapped in an ArrayList because List.of is immutable and one more event is
        // added below. The cases, in order: off hand, a target that is not a player, an empty
        // hand, an inedible item, and a target already at 20 food.
        List<PlayerInteractEntityEvent> events = new ArrayList<>(List.of(
                feed(Material.BREAD, EquipmentSlot.OFF_HAND, bob),
                feed(Material.BREAD, EquipmentSlot.HAND, new Entity("Cow", world, new Location(3, 64, 0))),
                feed(Material.AIR, EquipmentSlot.HAND, bob),
                feed(Material.STONE, EquipmentSlot.HAND, bob),
                feed(Material.BREAD, EquipmentSlot.HAND, full)));
        alice.setSneaking(false);
        events.add(feed(Material.BREAD, EquipmentSlot.HAND, bob));

        events.forEach(event -> assertFalse(event.isCancelled()));
        assertEquals(10, bob.getFoodLevel());
        assertEquals(20, full.getFoodLevel());
        assertEquals(5.0f, full.getSaturation());
        // Each feed() refills the stack to two, so this only proves that the last, non-sneaking
        // click used nothing.
        assertEquals(2, alice.getInventory().getItemInMainHand().getAmount());
        assertTrue(world.sounds.isEmpty());
    }

    @Test
    void edibleItemMissingFromConfigGetsFallback() throws Exception {
        feed(Material.APPLE, EquipmentSlot.HAND, bob);

        // The apple adds 2 food (10 to 12) and 1 saturation (5.0 to 6.0).
        assertEquals(12, bob.getFoodLevel());
        assertEquals(6.0f, bob.getSaturation());
        assertEquals(1, alice.getInventory().getItemInMainHand().getAmount());
    }

    @Test
    void zeroHungerFeedsFullTargetAndLevelsStopAt20() throws Exception {
        Files.writeString(foods, "{\"COOKIE\": {\"hunger\": 0, \"saturation\": 30}, \"BREAD\": {\"hunger\": 15}}");
        server.dispatchCommand(server.getConsoleSender(), "lyfe-reload");
        // Bob is full, yet hunger 0 lets the feed go through.
        bob.setFoodLevel(20);

        assertTrue(feed(Material.COOKIE, EquipmentSlot.HAND, bob).isCancelled());
        // 5.0 + 30 would be 35, but saturation stops at 20.
        assertEquals(20.0f, bob.getSaturation());
        bob.setFoodLevel(10);
        feed(Material.BREAD, EquipmentSlot.HAND, bob);
        // 10 + 15 would be 25, but food stops at 20.
        assertEquals(20, bob.getFoodLevel());
    }

    @Test
    void unknownNamesWarnAndFeedGoesOn() throws Exception {
        feed(Material.ENCHANTED_GOLDEN_APPLE, EquipmentSlot.HAND, bob);
        // The default enchanted golden apple entry names a valid sound and logs no warning.
        assertEquals(List.of("UI_TOAST_CHALLENGE_COMPLETE at " + bob.getLocation()), world.sounds);
        assertTrue(log.isEmpty());

        Files.writeString(foods, "{\"BREAD\": {\"hunger\": 5, \"sound\": \"NO_SOUND\", \"particle\": \"NO_PARTICLE\","
                + " \"effects\": [{\"type\": \"NO_EFFECT\"}, {\"type\": \"SPEED\", \"duration_seconds\": 3}]}}");
        server.dispatchCommand(server.getConsoleSender(), "lyfe-reload");
        // The log is cleared after the reload, so the warnings below come from the feed itself:
        // names are resolved when food is given, in the order effects, sound, particle.
        log.clear();
        // Bob ate the enchanted golden apple above, so his food is set back to 10.
        bob.setFoodLevel(10);
        feed(Material.BREAD, EquipmentSlot.HAND, bob);

        assertEquals(List.of("Invalid potion type in config: NO_EFFECT", "Invalid sound in config: NO_SOUND",
                "Invalid particle in config: NO_PARTICLE"), log);
        // The bad names are skipped, hunger 5 still applies (10 to 15), and the valid SPEED effect
        // is added last.
        assertEquals(15, bob.getFoodLevel());
        assertEquals(PotionEffectType.SPEED, bob.effects.get(bob.effects.size() - 1).type());
    }
}
