/*
 * Fills a quadtree over the 320 by 180 area, placing each entity by its TransformComponent
 * position and DimensionsComponent size. Area queries must return entities in or across their
 * region and none from the far corner of the lower row, and removed entities must no longer be
 * returned. retrieve adds its matches to the list it is given and returns that list.
 */
package ru.soldedex.game.grid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Rectangle;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class QuadtreeGridTest {
    private final QuadtreeGrid grid = new QuadtreeGrid(0, new Rectangle(0, 0, 320, 180));

    private Entity box(float x, float y, float size) {
        Entity entity = new Entity();
        TransformComponent transform = new TransformComponent();
        transform.x = x;
        transform.y = y;
        DimensionsComponent dimensions = new DimensionsComponent();
        dimensions.width = size;
        dimensions.height = size;
        return entity.add(transform).add(dimensions);
    }

    private List<Entity> near(float x, float y) {
        return grid.retrieve(new ArrayList<>(), new Rectangle(x, y, 10, 10));
    }

    @Test
    public void aFullNodeSplitsAndAreasFindOnlyTheirQuadrant() {
        List<Entity> lowerLeft = new ArrayList<>();
        // Eleven 10 by 10 boxes along y 10 at x 0, 12, ..., 120, enough to make the root split.
        for (int i = 0; i < 11; i++) {
            lowerLeft.add(box(i * 12, 10, 10));
            grid.insert(lowerLeft.get(i));
        }
        Entity upperRight = box(200, 120, 10);
        // Spans x 150 to 170 and y 80 to 100, across the centre (160, 90), so a query in the upper
        // right still finds it.
        Entity acrossTheMiddle = box(150, 80, 20);
        grid.insert(upperRight);
        grid.insert(acrossTheMiddle);

        List<Entity> found = near(250, 150);
        assertTrue(found.contains(upperRight));
        assertTrue(found.contains(acrossTheMiddle));
        assertFalse(found.contains(lowerLeft.get(0)));
        assertTrue(near(5, 5).contains(lowerLeft.get(0)));
        // A small query at (5, 5) finds the box at x 0 but not the one at x 120.
        assertFalse(near(5, 5).contains(lowerLeft.get(10)));
        // A 200 by 30 strip covers all eleven.
        assertTrue(grid.retrieve(new ArrayList<>(), new Rectangle(0, 0, 200, 30)).containsAll(lowerLeft));

        grid.remove(upperRight);
        grid.remove(acrossTheMiddle);
        assertFalse(near(250, 150).contains(upperRight));
        assertFalse(near(250, 150).contains(acrossTheMiddle));
    }
}
