/*
 * Catalogues the control buttons a level can offer. Each one ties a short text mark to the library
 * item that draws it and to an integer action code. Lookup by mark goes through a map that is
 * built on first use.
 */
package ru.soldedex.game.ui;

import java.util.HashMap;
import java.util.Map;

public enum ButtonAction {

    left("<", "leftBtn", 0),
    right(">", "rightBtn", 1),
    jump("^", "jumpBtn", 2),
    stop("[]", "stopBtn", 3),

    /**
     * The empty variants share one emptyBtn look but keep the action code of the button they stand
     * for.
     */
    left_empty("<e", "emptyBtn", 0),
    right_empty(">e", "emptyBtn", 1),
    jump_empty("^e", "emptyBtn", 2),
    stop_empty("[]e", "emptyBtn", 3),

    /**
     * Each reverse variant is drawn as a different button from the code it triggers; for example,
     * left_reverse looks like rightBtn but carries code 0, the same as left.
     */
    left_reverse("<r", "rightBtn", 0),
    right_reverse(">r", "leftBtn", 1),
    jump_reverse("^r", "stopBtn", 2),
    stop_reverse("[]r", "jumpBtn", 3),

    /**
     * The infinite variants are the only constants built with singularAction false; every other
     * constant keeps the default true.
     */
    left_infinite("<i", "leftBtn", 0, false),
    right_infinite(">i", "rightBtn", 1, false),
    jump_infinite("^i", "jumpBtn", 2, false),
    stop_infinite("[]i", "stopBtn", 3, false),

    question_death_or_win_30("?30", "questionBtn", 4),
    question_death_or_win_40("?45", "questionBtn", 4),
    question_death_or_win_50("?60", "questionBtn", 4),

    /**
     * Every _win constant carries 777 and every _death constant 666, so the code alone does not
     * tell which lettered button was used.
     */
    a_button_win("Aw", "aButton", 777),
    a_button_death("Ad", "aButton", 666),
    b_button_win("Bw", "bButton", 777),
    b_button_death("Bd", "bButton", 666),
    c_button_win("Cw", "cButton", 777),
    c_button_death("Cd", "cButton", 666),
    d_button_win("Dw", "dButton", 777),
    d_button_death("Dd", "dButton", 666),

    right_death(">d", "rightBtn", 666),
    jump_death("^d", "jumpBtn", 666)
    ;

    public String actionMark;
    public boolean singularAction = true;
    String libraryItem;
    public int action;

    static Map<String, ButtonAction> map;

    ButtonAction(String actionMark, String libraryItem, int action) {
        this.actionMark = actionMark;
        this.libraryItem = libraryItem;
        this.action = action;
    }

    ButtonAction(String actionMark, String libraryItem, int action, boolean singularAction) {
        this.actionMark = actionMark;
        this.libraryItem = libraryItem;
        this.action = action;
        this.singularAction = singularAction;
    }

    /**
     * The map is filled from values() on the first call. All marks are distinct, so no constant
     * overwrites another. An unknown or null mark returns null.
     */
    public static ButtonAction getByActionMark(String mark) {
        if (map == null) {
            map = new HashMap<>();
            for (ButtonAction p : values())
                map.put(p.actionMark, p);
        }
        return map.get(mark);
    }
}
