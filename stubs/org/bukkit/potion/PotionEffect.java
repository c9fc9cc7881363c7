// Stand-in for the Bukkit API: no Minecraft server here.
package org.bukkit.potion;

/**
 * No ambient or particle flags, unlike Bukkit's.
 */
public record PotionEffect(PotionEffectType type, int duration, int amplifier) {
}
