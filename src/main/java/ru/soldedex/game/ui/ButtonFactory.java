/*
 * Builds the scene2d button actors from library composites, loaded through the application's scene
 * loader and resource manager. Every button gets a behaviour listener plus a ButtonCheckedListener
 * and starts with its checked layer hidden. Control buttons take their library item and behaviour
 * from a ButtonAction, while the restart and menu buttons use fixed library items.
 */
package ru.soldedex.game.ui;

import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

import ru.soldedex.game.SadButDed;
import ru.soldedex.game.ui.listeners.ButtonCheckedListener;
import ru.soldedex.game.ui.listeners.ControlButtonListener;
import ru.soldedex.game.ui.listeners.MenuButtonListener;
import ru.soldedex.game.ui.listeners.RestartButtonListener;

class ButtonFactory {

    private final SadButDed app;
    ButtonFactory(SadButDed app) {
        this.app =app;
    }

    /**
     * The mark must match a ButtonAction. Otherwise getByActionMark returns null, and
     * createButtonActor throws a NullPointerException when it reads the library item.
     */
    CompositeActor createControlButton(String actionMark) {
        ButtonAction buttonAction = ButtonAction.getByActionMark(actionMark);
        CompositeActor buttonActor = createButtonActor(buttonAction);
        buttonActor.addListener(new ControlButtonListener(app, buttonAction));
        buttonActor.addListener(new ButtonCheckedListener());
        buttonActor.setLayerVisibility("checked", false);
        return buttonActor;
    }

    CompositeActor createRestartButton() {
        CompositeItemVO vo = app.levelLoader.sl.loadVoFromLibrary("restartBtn");
        CompositeActor buttonActor = new CompositeActor(vo, app.levelLoader.sl.getRm());
        buttonActor.addListener(new RestartButtonListener(app));
        buttonActor.addListener(new ButtonCheckedListener());
        buttonActor.setLayerVisibility("checked", false);
        return buttonActor;
    }

    CompositeActor createMenuButton() {
        CompositeItemVO vo = app.levelLoader.sl.loadVoFromLibrary("menuBtn");
        CompositeActor buttonActor = new CompositeActor(vo, app.levelLoader.sl.getRm());
        buttonActor.addListener(new MenuButtonListener(app));
        buttonActor.addListener(new ButtonCheckedListener());
        buttonActor.setLayerVisibility("checked", false);
        return buttonActor;
    }

    /**
     * Each call constructs a new CompositeActor, so actions that share a library item, such as the
     * emptyBtn variants, still get separate actors.
     */
    private CompositeActor createButtonActor(ButtonAction action) {
        CompositeItemVO vo = app.levelLoader.sl.loadVoFromLibrary(action.libraryItem);
        return new CompositeActor(vo, app.levelLoader.sl.getRm());
    }

}
