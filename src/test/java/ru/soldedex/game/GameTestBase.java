package ru.soldedex.game;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.ParentNodeComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.Host;
import ru.soldedex.game.helper.Musics;

/** Starts the game through its launcher and plays it as a person would, by taps and keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected Host host;
    protected SadButDed game;

    /** Starts the game with these saved preferences (key, value, key, value...). */
    protected void start(Object... prefs) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("sbd.prefs", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < prefs.length; i += 2) {
            String key = (String) prefs[i];
            if (prefs[i + 1] instanceof Integer) editor.putInt(key, (Integer) prefs[i + 1]);
            else if (prefs[i + 1] instanceof Float) editor.putFloat(key, (Float) prefs[i + 1]);
            else if (prefs[i + 1] instanceof Boolean) editor.putBoolean(key, (Boolean) prefs[i + 1]);
            else editor.putString(key, (String) prefs[i + 1]);
        }
        editor.commit();
        // The game's singletons outlive one start in this JVM, as they would not in a new process.
        Musics.getInstance().stopAllMusic();
        host = new Host().loaded();
        game = host.game;
    }

    /** From the title: taps through the menu's buttons, each after the camera has settled. */
    protected void menu(String... buttons) {
        host.tap(160, 90);
        settle();
        for (String button : buttons) {
            tapItem(button);
            settle();
        }
    }

    /** Continues a saved game in that mode and level, past its level name screen. */
    protected void continueGame(String mode, int level, float health) {
        start("CURRENT_MODE", mode, "CURRENT_LEVEL", level, "HEALTH_COUNT", health);
        menu("continue");
        host.seconds(3);
    }

    protected ItemWrapper item(String identifier) {
        return new ItemWrapper(game.levelLoader.sl.getRoot()).getChild(identifier);
    }

    /** Taps the middle of a scene item, where the camera shows it. */
    protected void tapItem(String identifier) {
        tap(item(identifier).getEntity());
    }

    protected void tap(Entity entity) {
        DimensionsComponent dimensions = ComponentRetriever.get(entity, DimensionsComponent.class);
        Vector2 world = new Vector2(dimensions.width / 2, dimensions.height / 2);
        for (Entity e = entity; e != null; e = ComponentRetriever.get(e, ParentNodeComponent.class).parentEntity) {
            world.add(ComponentRetriever.get(e, TransformComponent.class).x, ComponentRetriever.get(e, TransformComponent.class).y);
        }
        Vector3 camera = game.levelLoader.vp.getCamera().position;
        host.tap(world.x - camera.x + SadButDed.V_WIDTH / 2, world.y - camera.y + SadButDed.V_HEIGHT / 2);
    }

    /** Taps the middle of an actor of the in-game UI. */
    protected void tapActor(Actor actor) {
        Vector2 stage = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        host.tap(stage.x, stage.y);
    }

    /** Lets the menu camera glide to the screen it moves to. */
    protected void settle() {
        host.seconds(1.5f);
    }

    /** The level's control button at that index. */
    protected Actor control(int index) {
        return ((Group) uiActor("buttons")).getChild(index);
    }

    /** The level select's buttons, level 1 first. */
    protected List<Entity> levelNumbers() {
        List<Entity> numbers = new ArrayList<>();
        for (Entity child : ComponentRetriever.get(game.levelLoader.sl.getRoot(), NodeComponent.class).children) {
            if ("level_number".equals(ComponentRetriever.get(child, MainItemComponent.class).itemIdentifier)) numbers.add(child);
        }
        return numbers;
    }

    protected TransformComponent player() {
        return ComponentRetriever.get(game.levelLoader.player, TransformComponent.class);
    }

    protected Actor uiActor(String name) {
        return game.uiStage.getRoot().findActor(name);
    }

    protected boolean playing(String music) {
        return game.levelLoader.assetManager.get("music/" + music + ".ogg", com.badlogic.gdx.audio.Music.class).isPlaying();
    }

    protected String prefs(String key) {
        Object value = Gdx.app.getPreferences("sbd.prefs").get().get(key);
        return value == null ? null : value.toString();
    }
}
