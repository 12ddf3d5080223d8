package ru.soldedex.game.grid;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pool;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Quadtree over entity rectangles. A node keeps the entities that do not fit entirely inside a
 * single child quadrant.
 */
public class QuadtreeGrid {
    public Pool<Rectangle> rectPool = new Pool<Rectangle>(30) {
        @Override
        protected Rectangle newObject() {
            return new Rectangle();
        }
    };

    /**
     * A node splits once it holds more than 10 entities, unless its level is already 5 or more.
     */
    private static final int MAX_OBJECTS = 10;
    private static final int MAX_LEVELS = 5;

    private int level;
    private List<Entity> objects;
    private QuadtreeGrid[] nodes;
    private Rectangle bounds;

    private ComponentMapper<TransformComponent> positionMapper = ComponentMapper.getFor(TransformComponent.class);
    private ComponentMapper<DimensionsComponent> dimensionMapper = ComponentMapper.getFor(DimensionsComponent.class);

    public QuadtreeGrid(int level, Rectangle bounds) {
        objects = new ArrayList<>();

        this.level = level;
        this.bounds = bounds;
        nodes = new QuadtreeGrid[4];
    }

    /**
     * The node is chosen from the entity's current transform and dimensions. An entity that moves
     * must be removed before it moves, then inserted again.
     */
    public void insert(Entity entity) {
        // check if the inserted entity fits in any of the sub-trees
        if (nodes[0] != null) {
            int index = getIndex(entity);

            if (index != -1) {
                nodes[index].insert(entity);
                return;
            }
        }

        // all else failed, add the entity to this node's list
        objects.add(entity);

        // split if we max'd out the number of objects allowed and we're allowed to split
        if (objects.size() > MAX_OBJECTS && level < MAX_LEVELS) {
            // Children are always created as a full set of four, so checking nodes[0] covers all
            // of them.
            if (nodes[0] == null) {
                split();
            }

            // distribute all objects to either children or keep them in this node
            int i = 0;
            while (i < objects.size()) {
                int index = getIndex(objects.get(i));
                if (index != -1) {
                    nodes[index].insert(objects.remove(i));
                } else {
                    i++;
                }
            }
        }
    }

    /**
     * Finds the node from the entity's current rectangle. If the entity moved since insert, the
     * search looks in the wrong node and the entity stays stored.
     */
    public void remove(Entity entity) {
        if (nodes[0] != null) {
            int index = getIndex(entity);

            if (index != -1) {
                nodes[index].remove(entity);
                return;
            }
        }

        // all else failed, attempt to remove from this node
        objects.remove(entity);
    }

    /**
     * Returns candidates, not overlaps, so callers still test for overlap. Results are appended to
     * the given list, which is never cleared here.
     */
    public List<Entity> retrieve(List<Entity> returnObjects, Rectangle area) {
        int index = getIndex(area);

        if (nodes[0] != null) {
            if (index != -1) {
                nodes[index].retrieve(returnObjects, area);
            } else {
                // if rect cannot fit into a node, it'll
                // fit into multiple nodes
                for (QuadtreeGrid node : nodes) {
                    node.retrieve(returnObjects, area);
                }
            }
        }

        returnObjects.addAll(objects);

        return returnObjects;
    }

    private int getIndex(Entity entity) {
        return getIndex(getEntityRectangle(entity));
    }

    /**
     * 0 is right and 1 is left in the lower-y half; 2 is left and 3 is right in the higher-y half.
     * A rectangle that crosses or touches a midpoint gives -1. With bounds 0,0,320,180 the
     * midpoints are 160 and 90, so a rectangle at 10,10 of size 20x20 gives 1.
     */
    private int getIndex(Rectangle rect) {
        int index = -1;

        double verticalMidpoint = bounds.getX() + bounds.getWidth() / 2;
        double horizontalMidpoint = bounds.getY() + bounds.getHeight() / 2;

        // check if the object can completely fit within the top quadrants
        boolean topQuadrant = (rect.getY() < horizontalMidpoint && rect.getY() + rect.getHeight() < horizontalMidpoint);

        boolean bottomQuadrant = rect.getY() > horizontalMidpoint;

        // check if the object can completely fit within the left quadrants
        if (rect.getX() < verticalMidpoint && rect.getX() + rect.getWidth() < verticalMidpoint) {
            if (topQuadrant) index = 1;
            else if (bottomQuadrant) index = 2;
        } else if (rect.getX() > verticalMidpoint) {// object can completely fit within the right quadrants
            if (topQuadrant) index = 0;
            else if (bottomQuadrant) index = 3;
        }

        return index;
    }

    private Rectangle getEntityRectangle(Entity entity) {
        TransformComponent position = positionMapper.get(entity);
        DimensionsComponent dimension = dimensionMapper.get(entity);

        return rectPool.obtain().set(position.x, position.y, dimension.width, dimension.height);
    }

    private void split() {
        // Sizes are truncated to int. A width of 321 gives two halves 160 wide, starting at x 0
        // and x 160.
        int subWidth = (int) (bounds.getWidth() / 2);
        int subHeight = (int) (bounds.getHeight() / 2);
        int x = (int) bounds.getX();
        int y = (int) bounds.getY();

        nodes[0] = new QuadtreeGrid(level + 1, rectPool.obtain().set(x + subWidth, y, subWidth, subHeight));
        nodes[1] = new QuadtreeGrid(level + 1, rectPool.obtain().set(x, y, subWidth, subHeight));
        nodes[2] = new QuadtreeGrid(level + 1, rectPool.obtain().set(x, y + subHeight, subWidth, subHeight));
        nodes[3] = new QuadtreeGrid(level + 1, rectPool.obtain().set(x + subWidth, y + subHeight, subWidth, subHeight));
    }

    /**
     * Drops all children, so the next split builds a fresh set.
     */
    public void clear() {
        objects.clear();

        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i] != null) {
                nodes[i].clear();
                nodes[i] = null;
            }
        }
    }

}
