// Stand-in for the Bukkit API: no Minecraft server here.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, REGENERATION, ABSORPTION, FIRE_RESISTANCE, DAMAGE_RESISTANCE, BLINDNESS;

    public static PotionEffectType getByName(String name) {
        for (PotionEffectType type : values()) {
            if (type.name().equalsIgnoreCase(name)) return type;
        }
        return null;
    }
}
