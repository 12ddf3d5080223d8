/* The start: runs the game under Robolectric, its host here. -Dscript="1 tap 160 90; 3 key Back" plays taps
 * at x, y of the 320x180 view (y up) and key presses at the given seconds; -Dseconds=N runs N seconds at 60
 * frames a second. Prints each change of screen, then the saved preferences (sbd.prefs). */
package host;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() {
        String[] script = System.getProperty("script", "").trim().split("\\s*;\\s*");
        int frames = Math.round(Float.parseFloat(System.getProperty("seconds", "10")) * 60);
        Host host = new Host();
        Screen screen = null;
        long start = System.nanoTime();
        for (int frame = 0, step = 0; frame < frames; frame++) {
            sleepUntil(start + frame * 1_000_000_000L / 60);
            String[] command = script[Math.min(step, script.length - 1)].split("\\s+");
            if (step < script.length && command.length > 2 && Float.parseFloat(command[0]) * 60 <= frame) {
                if (command[1].equals("tap")) host.tap(Float.parseFloat(command[2]), Float.parseFloat(command[3]));
                else host.key(Input.Keys.valueOf(command[2]));
                step++;
            }
            host.frame();
            if (host.game.getScreen() != screen) {
                screen = host.game.getScreen();
                System.out.printf("%.2fs %s%n", frame / 60f, screen.getClass().getSimpleName());
            }
        }
        System.out.println("sbd.prefs " + new TreeMap<>(Gdx.app.getPreferences("sbd.prefs").get()));
    }

    /** Frames keep real time, as the assets load beside them. */
    private static void sleepUntil(long time) {
        long wait = (time - System.nanoTime()) / 1_000_000;
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
