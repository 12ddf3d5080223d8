/*
 * Body driven by editor actions: a current action and a delayed one.
 */
package ru.soldedex.game.component;

import com.uwsoft.editor.renderer.systems.action.data.ActionData;

public class KinematicBody extends Body {
    public ActionData action;
    public ActionData delayedAction;
}
