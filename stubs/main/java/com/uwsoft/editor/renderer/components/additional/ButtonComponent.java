/* Stand-in for the Overlap2D runtime (not served here): makes an item a button; the SceneLoader's button system calls its listeners. */
package com.uwsoft.editor.renderer.components.additional;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.SnapshotArray;

public class ButtonComponent implements Component {
    public SnapshotArray<ButtonListener> listeners = new SnapshotArray<>(ButtonListener.class);
    public boolean isTouched;

    public void addListener(ButtonListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ButtonListener listener) {
        listeners.removeValue(listener, true);
    }

    public interface ButtonListener {
        void touchUp();

        void touchDown();

        void clicked();
    }
}
