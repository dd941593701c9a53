package cn.garrilix.lib.gesture;

import android.content.Context;

import java.util.ArrayList;

/**
 * BaseEditor holds the current layer, and undo action
 */
public abstract class BaseEditor extends BaseComponent {

    /**
     * Static, so all editor instances share this list and currentLayer.
     */
    protected static ArrayList<ImageController> items = new ArrayList<ImageController>();
    protected static ImageController currentLayer = null;

    protected EditManager manager;
    protected GestureHandler gestureHandler;
    protected Context context;

    protected StateHelper stateHelper;

    /**
     * EditManager must already hold a gesture handler with an image view, since the context is
     * taken from that view.
     */
    protected BaseEditor() {
        manager = EditManager.getInstance();
        gestureHandler = manager.getGestureHandler();
        context = gestureHandler.getImageView().getContext();
        stateHelper = new DefaultStateHelper();
    }

    public void initialize() {
        gestureHandler.initialize();
        gestureHandler.setScaleEnabled(true);
        gestureHandler.setTranslateEnabled(true);
    }

    /**
     * Undo the last operation.  Technically the last operation will be undone
     * only if this method returns true.
     *
     * @return Whether or not the last operation can be undone.
     */
    public boolean undo() {
        // The default undo drops only the last item and disables both save and undo.
        if (manager.items.size() > 0) {
            manager.removeLastItem();
            manager.refreshView();
            manager.setSaveEnabled(false);
            manager.setUndoEnabled(false);
            return true;
        }
        return false;
    }
}
