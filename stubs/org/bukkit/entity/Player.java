// Stand-in for the Bukkit API: no Minecraft server here.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity {
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean sneaking;
    private int foodLevel = 20;
    private float saturation = 5.0f;
    public final List<PotionEffect> effects = new ArrayList<>();

    public Player(String name, World world, Location location) {
        super(name, world, location);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    /**
     * Effects are only appended, so two effects of one type stay as two entries, unlike Bukkit,
     * where an entity holds one effect per type.
     */
    public void addPotionEffect(PotionEffect effect) {
        effects.add(effect);
    }

    public Location getEyeLocation() {
        Location feet = getLocation();
        return new Location(feet.x(), feet.y() + 1.62, feet.z());
    }
}
