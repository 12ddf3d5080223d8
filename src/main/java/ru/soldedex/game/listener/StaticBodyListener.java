/*
 * Gives static bodies only the shared body setup, finding the component through the STATIC_BODY
 * mapper.
 */
package ru.soldedex.game.listener;

import com.badlogic.ashley.core.Entity;

import ru.soldedex.game.component.Body;
import ru.soldedex.game.utils.Mappers;

public class StaticBodyListener extends BodyEntityListener {

    @Override
    protected Body getBodyComponent(Entity entity) {
        return Mappers.STATIC_BODY.get(entity);
    }

}
