// Stand-in for the Bukkit API (see README): only the members this plug-in calls.
package org.bukkit;

public enum Sound { ENTITY_ENDER_EYE_DEATH, ENTITY_ITEM_PICKUP, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_PLAYER_HURT_FREEZE }
