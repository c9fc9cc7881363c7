// Stand-in for the Bukkit API: no Minecraft server here.
package org.bukkit;

public enum Sound {
    ENTITY_GENERIC_EAT, ENTITY_GENERIC_DRINK, ENTITY_PLAYER_BURP, UI_TOAST_CHALLENGE_COMPLETE
}
