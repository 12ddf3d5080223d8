/* Stand-in for the Overlap2D runtime (not served here): component mappers by component class. */
package com.uwsoft.editor.renderer.utils;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;

import java.util.HashMap;
import java.util.Map;

public class ComponentRetriever {
    private static final Map<Class<? extends Component>, ComponentMapper<? extends Component>> mappers = new HashMap<>();

    public static <T extends Component> void addMapper(Class<T> type) {
        mappers.put(type, ComponentMapper.getFor(type));
    }

    /** The entity's component of that class, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Component> T get(Entity entity, Class<T> type) {
        if (!mappers.containsKey(type)) addMapper(type);
        return ((ComponentMapper<T>) mappers.get(type)).get(entity);
    }
}
