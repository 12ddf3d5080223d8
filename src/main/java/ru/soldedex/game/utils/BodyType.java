/*
 * Resolves lowercase type names to body type constants through a lookup table built on first use.
 */
package ru.soldedex.game.utils;

import java.util.HashMap;
import java.util.Map;

public enum BodyType {
    WIN("win"), DEATH("death"), PLAYER("player"), NO_MATTER("no_matter"), HEALTH("health"), BOUNCE("bounce"), SHADOW("shadow");

    static Map<String, BodyType> map;
    String typeString;

    BodyType(String typeString) {
        this.typeString = typeString;
    }

    public static BodyType getBodyType(String typeName) {
        // The table is built lazily on the first call; an unknown or null name finds no entry and
        // returns null.
        if (map == null) {
            map = new HashMap<>();
            for (BodyType type : BodyType.values()) {
                map.put(type.typeString, type);
            }
        }
        return map.get(typeName);
    }


}
