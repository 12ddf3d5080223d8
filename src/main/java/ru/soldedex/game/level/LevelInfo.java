/*
 * Lists every level of the game as a constant that ties a level number to a scene name, a
 * levelName string and the button labels the level offers. Each constant can also carry a control
 * delay, a screen count and button scripts. The shorter constructors fill in the missing values
 * and chain down to the full one. getByLevelNumber turns a number back into its constant through a
 * static map that it builds on its first call.
 */
package ru.soldedex.game.level;

import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;
import java.util.Map;

import ru.soldedex.game.ui.ButtonScripts;

/**
 * Numbers run from 1 to 50 in declaration order with no gaps or repeats, but scene names may
 * repeat: BACK and AGAIN both load "level5".
 */
public enum LevelInfo {
    HELLO_WORLD(1, "level1", "lvl.nm.hello", new String[] {">"}),
    EASY(2, "level2", "lvl.nm.easy", new String[] {">", "^"}),
    MORE_BUTTONS(3, "level3", "lvl.nm.buttons", new String[] {">", "^", "^"}),
    IT_HURTS(4, "level4", "lvl.nm.hurts", new String[] {">", "[]", "^", ">"}),
    NEW_FEATURE(5, "new_feature", "lvl.nm.new_feature", new String[] {">", "^"}),
    BACK(6, "level5", "lvl.nm.back", new String[] {">", ">", "<", "^"}),
    AGAIN(7, "level5", "lvl.nm.again", new String[] {">", "[]", ">", "^"}),
    NOTHING(8, "nothing", "lvl.nm.nothing", new String[0]),
    SO_BIG(9, "sobig", "lvl.nm.big", new String[] {"^", ">", "^"}),
    GO_GO_GO(10, "level7", "lvl.nm.go", new String[] {">", "[]", ">"}),
    TRUST_ME(11, "trustme", "lvl.nm.trust", new String[] {"<", "^", ">"}),
    MOON(12, "moon", "lvl.nm.moon", new String[] {"^", ">", "^", "^"}),
    /**
     * A Vector2 alone selects the (String[], Vector2) constructor, which fills controlDelay with
     * Float.NaN and gives an empty script array.
     */
    BOING_BOING(13, "boing_boing", "lvl.nm.boing_boing", new String[] {"^", ">"}, new Vector2(2, 1)),
    IT_MOVES(14, "level9", "lvl.nm.moves", new String[] {">", "<"}),
    REMEMBER(15, "level11", "lvl.nm.remember", new String[] {"^", "^", "[]", ">", "<", "^"}),
    SAY(16, "level12", "lvl.nm.say", new String[] {"^e", "^e", "[]e", ">e", "<e", "^e"}),
    CANT_MOVE(17, "cantmove", "lvl.nm.cantmove", new String[] {"^", "^", "^"}),
    GUESS_1(18, "guess", "lvl.nm.guess", new String[] {"?30", "?30", "?30"}),
    REVERSE(19, "reverse", "lvl.nm.reverse", new String[] {"<r", "<r", ">r", ">r", "^r"}),
    FAST(20, "faster", "lvl.nm.fast", new String[] {"<", ">", "^", "[]"}),
    MOON2(21, "moon2", "lvl.nm.moon2", new String[] {"^", ">", "^", "[]", "^", ">"}),
    AD_ASTRA(22, "ad_astra", "lvl.nm.ad_astra", new String[] {">", "<", "<"}, new Vector2(1, 3)),
    LONG_ROAD(23, "longroad", "lvl.nm.longroad", new String[] {">", "^", "^", "[]", "^", "^", "^"}, new Vector2(4, 1)),
    DO_NOT_TOUCH(24, "do_not_touch", "lvl.nm.do_not_touch", new String[] {">d", "^d", "^d"}),
    /**
     * Passing NaN, a Vector2 and a script goes straight to the full constructor, so this level has
     * no delay but does have one button script.
     */
    DRUNK(25, "drunk", "lvl.nm.drunk", new String[] {"[]", ">", "^", ">"}, Float.NaN, new Vector2(2, 2), ButtonScripts.ButtonScript.MOVE_Y),
    WAT(26, "wat", "lvl.nm.wat", new String[] {"^", ">", "[]"}),
    LABYRINTH(27, "level10", "lvl.nm.labyrinth", new String[] {">", "^", ">", "[]", ">", "^"}),
    FROG(28, "frog", "lvl.nm.frog", new String[] {"^", ">", "^", "<", "^"}),
    TUNNEL(29, "tunnel", "lvl.nm.tunnel", new String[] {">", ">", "<", "<", ">", "[]"}, new Vector2(1, 4)),
    /**
     * A delay alone leaves screenCount null.
     */
    PING_200(30, "ping200", "lvl.nm.ping200", new String[] {"^", ">", "^", "[]"}, 0.2f),
    THINK_FAST(31, "thinkfast", "lvl.nm.thinkfast", new String[] {">", "^", "<", "^", ">", "<"}, Float.NaN, new Vector2(1, 2), ButtonScripts.ButtonScript.DISPOSE),
    CHECK_DESTINY(32, "destiny2", "lvl.nm.destiny2", new String[] {"?45", "?45", "?45", "?45", "?45"}),
    INVISIBLE(33, "invisible", "lvl.nm.invisible", new String[] {">", "<", "^", "^", "[]", "<", "^"}, new Vector2(1, 2)),
    UP_SIDE_DOWN(34, "upsidedown", "lvl.nm.upsidedown", new String[] {"^", ">", "<", "^", "^", "^"}, new Vector2(2, 1)),
    LABYRINTH2(35, "labyrinth", "lvl.nm.labyrinth2", new String[] {"<", "[]", ">", "^"}),
    MCQUEEN(36, "mcqueen", "lvl.nm.mcqueen", new String[] {"[]", "<", ">", "<"}),
    /**
     * A float followed by a Vector2 matches the (float, Vector2) constructor, so this level gets
     * both a 0.2 delay and a screen count, plus an empty script array.
     */
    CRAZY(37, "areucrazy", "lvl.nm.areucrazy", new String[] {"^r", "[]r", ">r", "^r", ">r", "[]r"}, 0.2f, new Vector2(2, 1)),
    LEAP_OF_FAITH(38, "leap_of_faith", "lvl.nm.leap_of_faith", new String[] {"^", "[]", ">"}, new Vector2(2, 4)),
    BLINDLY(39, "blindly", "lvl.nm.blindly", new String[] {"^", "<", "^", ">", "^"}),
    KING_OF_THE_HILL(40, "kingofthehill", "lvl.nm.kingofthehill", new String[] {">", "^", "^", "^", "^", "^", "^"}, new Vector2(2, 1)),
    ELECTR_SURGES(41, "electr_surges", "lvl.nm.electr_surges", new String[] {">", "^", ">", "[]", "^"}, new Vector2(2, 1)),
    WATERFALL(42, "waterfall", "lvl.nm.waterfall", new String[] {">", "^", "^", "^", "^"}, new Vector2(2, 2)),
    PING1000(43, "ping1000", "lvl.nm.ping1000", new String[] {">"}, 1f, new Vector2(2, 3)),
    IM_SO_OLD(44, "im_so_old", "lvl.nm.im_so_old", new String[] {">", "^", ">", "^", "[]", "^", "^"}, new Vector2(2, 1)),
    DODGER(45, "dodger", "lvl.nm.dodger", new String[] {">", "<", ">", "<", ">", "<"}, new Vector2(1, 2)),
    HURRY_UP(46, "hurry_up", "lvl.nm.hurry_up", new String[] {">", "<", ">", "^"}, new Vector2(1, 2)),
    ARMAGEDDON(47, "armageddon", "lvl.nm.armageddon", new String[] {">", "<", ">", "<", "[]", "[]"}),
    CAVE(48, "cave", "lvl.nm.cave", new String[] {">", "<", "<", "<"}, new Vector2(1, 2)),
    WALLS(49, "walls", "lvl.nm.walls", new String[] {">", ">", ">", ">", "^"}),
    SHADOW(50, "shadow", "lvl.nm.shadow", new String[] {">", ">", "<", "^"});

    /**
     * Key used by getByLevelNumber. Like every field here, it is package-visible and not final, so
     * code in this package can change it at run time.
     */
    Integer number;
    String sceneName;
    String levelName;
    String[] buttons;
    /**
     * Stays null unless the constructor chain receives a Vector2, as with the four-argument and
     * Float-only constructors.
     */
    Vector2 screenCount;
    /**
     * Holds Float.NaN when no delay is given. NaN compares unequal to every value, itself
     * included, so a reader must test it with isNaN rather than ==.
     */
    Float controlDelay;
    /**
     * Every chain that does not take scripts ends with an empty array here rather than null.
     */
    ButtonScripts.ButtonScript[] buttonScripts;

    /**
     * Filled lazily by getByLevelNumber and then reused by every later lookup.
     */
    static Map<Integer, LevelInfo> map;

    /**
     * Float.NaN is boxed to reach the Float overload, which then passes a null screenCount. That
     * call resolves to the (float, Vector2) constructor by unboxing the delay.
     */
    LevelInfo(Integer number, String sceneName, String levelName, String[] buttons) {
        this(number, sceneName, levelName, buttons, Float.NaN);
    }

    LevelInfo(Integer number, String sceneName, String levelName, String[] buttons, Float controlDelay) {
        this(number, sceneName, levelName, buttons, controlDelay, null);
    }

    LevelInfo(Integer number, String sceneName, String levelName, String[] buttons, Vector2 screenCount) {
        this(number, sceneName, levelName, buttons, Float.NaN, screenCount);
    }

    /**
     * Takes scripts only, so the level gets no delay (NaN) and a null screenCount.
     */
    LevelInfo(Integer number, String sceneName, String levelName, String[] buttons, ButtonScripts.ButtonScript... buttonScripts) {
        this(number, sceneName, levelName, buttons, Float.NaN, null, buttonScripts);
    }

    LevelInfo(Integer number, String sceneName, String levelName, String[] buttons, float controlDelay, Vector2 screenCount) {
        this(number, sceneName, levelName, buttons, controlDelay, screenCount, new ButtonScripts.ButtonScript[] {});
    }

    /**
     * Stores the given arrays and Vector2 as they are, so a later change to a passed array shows
     * through this constant.
     */
    LevelInfo(Integer number, String sceneName, String levelName, String[] buttons, float controlDelay, Vector2 screenCount, ButtonScripts.ButtonScript... buttonScripts) {
        this.number = number;
        this.sceneName = sceneName;
        this.levelName = levelName;
        this.buttons = buttons;
        this.screenCount = screenCount;
        this.controlDelay = controlDelay;
        this.buttonScripts = buttonScripts;
    }

    /**
     * On the first call it maps each constant by its number, and every later call reads that map.
     * Because the numbers are unique, each key holds exactly one level. A number with no level,
     * such as 0 or 51, or a null argument, returns null.
     */
    public static LevelInfo getByLevelNumber(Integer levelNumber) {
        if (map == null) {
            map = new HashMap<Integer, LevelInfo>();
            for (LevelInfo levelInfo : LevelInfo.values()) {
                map.put(levelInfo.number, levelInfo);
            }
        }
        return map.get(levelNumber);
    }
}
