/*
 * Lets a sneaking player feed the item in their main hand to another player they right-click. The
 * item's settings come from FoodConfig by material name. An edible material with no entry gets
 * fixed defaults, and anything else is ignored. Once every check passes, the target's food level
 * and saturation go up, one item may be used up, and the configured potion effects, sound,
 * particle and console commands run in that order. FoodConfig is read again on every click, so a
 * reload takes effect on the next feed.
 */
package th.in.tamkungz.letyourfriendeating;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FeedListener implements Listener {

    private final JavaPlugin plugin;
    private final FoodConfig foodConfig;

    public FeedListener(JavaPlugin plugin, FoodConfig foodConfig) {
        this.plugin = plugin;
        this.foodConfig = foodConfig;
    }

    /**
     * Each early return happens before the event is cancelled, so a click that fails a check keeps
     * its vanilla behaviour.
     */
    @EventHandler
    public void onFeedFriend(PlayerInteractEntityEvent event) {
        // 1. เช็ค MainHand
        if (event.getHand() != EquipmentSlot.HAND) return;

        // 2. เช็ค Target
        if (!(event.getRightClicked() instanceof Player target)) return;

        Player feeder = event.getPlayer();
        if (!feeder.isSneaking()) return; // 3. เช็ค Sneaking

        ItemStack item = feeder.getInventory().getItemInMainHand();
        // An empty main hand shows up as AIR.
        if (item.getType() == Material.AIR) return;

        // 4. ดึง Settings จากไฟล์ JSON
        FoodConfig.FoodSettings settings = foodConfig.getFoodSettings(item.getType());

        // Fallback: ถ้าไม่มีใน JSON แต่เป็น Vanilla Food
        if (settings == null) {
            // These defaults are built fresh on each click and never stored: 2 hunger, 1.0
            // saturation, the item is used up, and there are no effects or commands.
            if (item.getType().isEdible()) {
                settings = new FoodConfig.FoodSettings();
                // Default values for unknown items
                settings.hunger = 2;
                settings.saturation = 1.0;
                settings.consume = true;
                settings.sound = "ENTITY_GENERIC_EAT";
                settings.particle = "HEART";
                settings.effects = new ArrayList<>();
                settings.commands = new ArrayList<>();
            } else {
                return; // ไม่ใช่อาหาร
            }
        }

        // เช็คความหิว: ถ้า item นั้น restore hunger = 0 ให้ผ่านได้แม้ผู้รับจะอิ่มแล้ว
        if (settings.hunger > 0 && target.getFoodLevel() >= 20) return;

        // --- เริ่มการทำงาน ---
        event.setCancelled(true); // ยกเลิก Event เดิม

        // เพิ่ม Hunger และ Saturation
        if (settings.hunger > 0) {
            // Capped at 20; for example, 15 + 8 gives 23, which is stored as 20.
            target.setFoodLevel(Math.min(20, target.getFoodLevel() + settings.hunger));
        }
        if (settings.saturation > 0) {
            // Capped at 20.0 and cast to float; for example, 18.5 + 12.8 gives 31.3, which is
            // stored as 20.0.
            target.setSaturation((float) Math.min(20.0, target.getSaturation() + settings.saturation));
        }

        // ลดจำนวนไอเทม
        if (settings.consume) {
            // Removes one item from the held stack only when consume is true; with consume false
            // the feeder keeps the item.
            item.setAmount(item.getAmount() - 1);
        }

        // ------------------------------------
        // Bonus: Potion Effects
        // ------------------------------------
        if (settings.effects != null) {
            for (FoodConfig.EffectConfig effectCfg : settings.effects) {
                try {
                    // An unknown name gives null and a warning. An exception from the lookup or
                    // the effect is also logged, so one bad entry does not stop the others.
                    PotionEffectType type = PotionEffectType.getByName(effectCfg.type);
                    if (type != null) {
                        // Seconds become ticks at 20 per second, so 5 becomes 100. Amplifier 0 is
                        // level I.
                        target.addPotionEffect(new PotionEffect(
                                type,
                                effectCfg.duration_seconds * 20, // วินาที -> Ticks
                                effectCfg.amplifier
                        ));
                    } else {
                        plugin.getLogger().warning("Invalid potion type in config: " + effectCfg.type);
                    }
                } catch (Exception e) {
                    plugin.getLogger().warning("Invalid potion type in config: " + effectCfg.type);
                }
            }
        }

        // ------------------------------------
        // Sound & Particle
        // ------------------------------------
        if (settings.sound != null && !settings.sound.isEmpty()) {
            try {
                // The name is uppercased so the config may use lower case, and an unknown name
                // makes valueOf throw, which is logged here.
                Sound sound = Sound.valueOf(settings.sound.toUpperCase());
                target.getWorld().playSound(target.getLocation(), sound, 1.0f, 1.0f);
            } catch (IllegalArgumentException e) {
                plugin.getLogger().warning("Invalid sound in config: " + settings.sound);
            }
        }

        if (settings.particle != null && !settings.particle.isEmpty()) {
            try {
                Particle particle = Particle.valueOf(settings.particle.toUpperCase());
                // Spawns five particles at the target's eyes, spread 0.3 on each axis, with speed
                // 0.
                target.getWorld().spawnParticle(particle, target.getEyeLocation(), 5, 0.3, 0.3, 0.3, 0.0);
            } catch (IllegalArgumentException e) {
                plugin.getLogger().warning("Invalid particle in config: " + settings.particle);
            }
        }

        // ------------------------------------
        // Extra Power: Commands
        // ------------------------------------
        if (settings.commands != null) {
            for (String cmd : settings.commands) {
                // รองรับ {feeder} = ผู้ป้อน, {target} = ผู้รับ
                String finalCmd = cmd.replace("{feeder}", feeder.getName())
                                     .replace("{target}", target.getName());
                // Runs as the console, so the feeder's own permissions do not matter. For example,
                // "say {feeder} fed {target}" becomes the two player names, and each placeholder
                // is replaced literally.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), finalCmd);
            }
        }
    }
}
