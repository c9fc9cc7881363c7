// Stand-in for the Bukkit API: no Minecraft server here.
package org.bukkit;

public enum Material {
    AIR, STONE, APPLE, COOKED_BEEF, COOKED_PORKCHOP, GOLDEN_CARROT, BREAD, COOKED_CHICKEN, BAKED_POTATO,
    COOKIE, GOLDEN_APPLE, ENCHANTED_GOLDEN_APPLE, SUSPICIOUS_STEW;

    public boolean isEdible() {
        return this != AIR && this != STONE;
    }
}
