package ru.soldedex.game.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;

import java.util.ArrayList;
import java.util.List;

import ru.soldedex.game.component.DynamicBody;
import ru.soldedex.game.component.KinematicBody;
import ru.soldedex.game.component.StaticBody;
import ru.soldedex.game.helper.Sounds;
import ru.soldedex.game.level.GameLevelLoader;
import ru.soldedex.game.level.Level;
import ru.soldedex.game.utils.BodyType;
import ru.soldedex.game.utils.Mappers;

/**
 * Runs the tick to update movement and collision handling logic.
 */
public abstract class UpdateMovementSystem extends IteratingSystem {

    protected GameLevelLoader loader;
    protected Level level;

    /**
     * Subclasses resolve one axis each. Their priority sets where that axis runs between
     * AccelerationSystem and PostMovementSystem.
     */
    public UpdateMovementSystem(GameLevelLoader loader, Level level, int priority) {
        super(Family.all(DynamicBody.class).get(), priority);
        this.loader = loader;
        this.level = level;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        DynamicBody body = Mappers.DYNAMIC_BODY.get(entity);
        TransformComponent transform = Mappers.TRANSFORM.get(entity);
        DimensionsComponent dimensions = Mappers.DIMENSION.get(entity);

        // future is a new vector. The collision handlers shift it in place, and postProcess
        // commits it.
        Vector2 future = futurePosition(transform, body);

        // Rectangles come from the grid's pool. Each obtain here is paired with a free below.
        Rectangle payload = loader.grid.rectPool.obtain().set(future.x, future.y, dimensions.width, dimensions.height);
        List<Entity> candidates = loader.grid.retrieve(new ArrayList<>(), payload);

        // Any overlap counts, including with a HEALTH pickup. processNoCollision runs only when
        // nothing overlapped.
        boolean noColl = true;
        for (Entity collision : candidates) {
            Rectangle bodyRect = getBodyRectangle(collision);
            Rectangle overlap = loader.grid.rectPool.obtain();
            // win and player death end the collision checks for this entity
            boolean stop = false;
            // intersectRectangles fills overlap with the shared area, which the handlers use to
            // push future out.
            if (Intersector.intersectRectangles(payload, bodyRect, overlap)) {
                noColl = false;
                BodyType collisionType = getBodyType(collision);
                switch (collisionType) {
                    case WIN:
                        if (body.bodyType == BodyType.SHADOW) {
                            // A shadow touching WIN removes itself. If a player exists, the player
                            // dies.
                            loader.sl.getEngine().removeEntity(entity);
                            if (loader.player != null) level.playerDead();
                        } else {
                            // Any other dynamic body reaching WIN wins the level.
                            level.playerWin();
                        }
                        stop = true;
                        break;
                    case DEATH:
                        // DEATH only affects the player. Other bodies pass through and keep
                        // checking.
                        if (body.bodyType == BodyType.PLAYER) {
                            level.playerDead();
                            stop = true;
                        }
                        break;
                    case HEALTH:
                        Sounds.getInstance().play("health_up", 1f, 0.6f, 0f, false);
                        level.additionalHealth = 1f;
                        // The pickup leaves both the engine and the grid, so it cannot be
                        // collected twice. Checking then continues with the other overlaps.
                        loader.sl.getEngine().removeEntity(collision);
                        loader.grid.remove(collision);
                        break;
                    case BOUNCE:
                        processBounceCollision(entity, collision, overlap, future);
                        break;
                    default:
                        // NO_MATTER and every other unlisted type are handled as solid.
                        processDefaultCollision(entity, collision, overlap, future);
                }
            }
            loader.grid.rectPool.free(bodyRect);
            loader.grid.rectPool.free(overlap);
            if (stop) break;
        }

        if (noColl) {
            processNoCollision(entity, future, deltaTime);
        }

        postProcess(transform, future);
        loader.grid.rectPool.free(payload);
    }

    /**
     * Returns rectangle, which depict a given entity as collision box
     * @param entity for which retrieve the collision box
     * @return collision box
     */
    protected Rectangle getBodyRectangle(Entity entity) {
        TransformComponent transform = Mappers.TRANSFORM.get(entity);
        DimensionsComponent dimensions = Mappers.DIMENSION.get(entity);
        return loader.grid.rectPool.obtain().set(transform.x, transform.y, dimensions.width, dimensions.height);
    }

    /**
     * Retrieve entity body type no matter what type it is - static, kinematic or dynamic.
     *
     * @param entity for which get the body type
     * @return body type of an entity
     */
    protected BodyType getBodyType(Entity entity) {
        // The checks run in the order static, kinematic, dynamic. The first component found
        // decides the type.
        StaticBody staticBody = Mappers.STATIC_BODY.get(entity);
        if (staticBody != null) return staticBody.bodyType;
        KinematicBody kinematicBody = Mappers.KINEMATIC_BODY.get(entity);
        if (kinematicBody != null) return kinematicBody.bodyType;
        DynamicBody dynamicBody = Mappers.DYNAMIC_BODY.get(entity);
        if (dynamicBody != null) return dynamicBody.bodyType;
        return BodyType.NO_MATTER;
    }

    /**
     * Get vector to new future position for a given entity and its entity body.
     * @param transform transform component of a given entity
     * @param body dynamic body of a given entity
     * @return vector new possible position for the entity
     */
    abstract Vector2 futurePosition(TransformComponent transform, DynamicBody body);

    abstract void processDefaultCollision(Entity entity, Entity collision, Rectangle overlap, Vector2 future);

    abstract void processBounceCollision(Entity entity, Entity collision, Rectangle overlap, Vector2 future);

    abstract void processNoCollision(Entity entity, Vector2 future, float deltaTime);

    abstract void postProcess(TransformComponent transform, Vector2 future);
}
