/*
 * Hands out ready-made scene2d actions for button actors from one lazily created shared instance:
 * either an endless bob up and down, or a delayed fade-out that ends hidden.
 */
package ru.soldedex.game.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

public class ButtonScripts {
	
	private static ButtonScripts instance;
	
	public enum ButtonScript {
		MOVE_Y, DISPOSE
	}
	
	public static ButtonScripts getInstance() {
		if (instance == null) {
			instance = new ButtonScripts();
		}
		return instance;
	}
	
	public Action getAction(ButtonScript actionType, CompositeActor buttonActor) {
		Action action = null;
		switch (actionType) {
		// Both legs are taken from the libGDX pool and given that pool so they can be returned to
		// it. Their targets are fixed at this moment: the top is 30 units above the button's
		// current y and the bottom is that y. Each leg lasts a random 0.1 to 1.5 s.
		case MOVE_Y:
			Pool<MoveYAction> pool = Pools.get(MoveYAction.class);
			MoveYAction moveYUpAction = pool.obtain();
			moveYUpAction.setPool(pool);
			moveYUpAction.setY(buttonActor.getY() + 30f);
			moveYUpAction.setDuration(MathUtils.random(0.10f, 1.5f));
			MoveYAction moveYDownAction = pool.obtain();
			moveYDownAction.setPool(pool);
			moveYDownAction.setY(buttonActor.getY());
			moveYDownAction.setDuration(MathUtils.random(0.10f, 1.5f));
			action = Actions.forever(Actions.sequence(moveYUpAction, moveYDownAction));
			break;
		case DISPOSE:
			// The int overload of MathUtils.random is used, so the delay is a whole number of
			// seconds from 3 to 7.
			action = Actions.sequence(
					Actions.delay(MathUtils.random(3, 7)),
					Actions.fadeOut(0.3f),
					Actions.visible(false));
			break;
		// The switch covers both constants, so this branch is not reached; any other value would
		// return null.
		default:
			break;
		}
		
		return action; 
	}
	
}
