/* Stand-in for the device: starts AndroidLauncher under Robolectric, does the GL surface's part
 * (surface created, 1280x720, a frame at a time) and hands touches and keys to the game's view. */
package host;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import javax.microedition.khronos.opengles.GL10;

import ru.soldedex.game.AndroidLauncher;
import ru.soldedex.game.SadButDed;

public class Host {
    public static final int WIDTH = 1280, HEIGHT = 720;
    /** Screen pixels per unit of the game's 320x180 view. */
    private static final float SCALE = WIDTH / SadButDed.V_WIDTH;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    public final SadButDed game;
    private final AndroidGraphics graphics;
    private final GL10 gl = GLStandIn.gl10();

    public Host() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        game = (SadButDed) launcher.getApplicationListener();
        graphics = (AndroidGraphics) launcher.getGraphics();
        graphics.onSurfaceCreated(gl, null);
        GL20 gl20 = GLStandIn.create(GL20.class);
        graphics.setGL20(gl20);
        Gdx.gl = gl20;
        Gdx.gl20 = gl20;
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
    }

    /** Runs frames until the loading screen has handed over to the menu. */
    public Host loaded() {
        long end = System.currentTimeMillis() + 60_000;
        do {
            frame();
        } while (game.getScreen() == game.loadingScreen && System.currentTimeMillis() < end);
        return this;
    }

    public void frame() {
        graphics.onDrawFrame(gl);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    public void seconds(float seconds) {
        frames(Math.round(seconds * 60));
    }

    /** Touches the game's view at x, y of the 320x180 view (y up) and releases it a frame later. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * SCALE, (SadButDed.V_HEIGHT - y) * SCALE, 0));
    }

    /** Presses and releases a key (an Android key code, as libGDX's Input.Keys are). */
    public void key(int keyCode) {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        frame();
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    private View view() {
        return graphics.getView();
    }
}
