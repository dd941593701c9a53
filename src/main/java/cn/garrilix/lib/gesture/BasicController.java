/*
 * Image controller created with a null view and bitmap; its initialize just returns the parent's
 * result.
 */
package cn.garrilix.lib.gesture;

public class BasicController extends ImageController {

    @Override
    public boolean initialize() {
        if (!super.initialize())
            return false;

        return true;
    }

    protected BasicController() {
        super(null, null);
    }
}
