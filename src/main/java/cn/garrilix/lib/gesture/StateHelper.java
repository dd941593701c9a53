package cn.garrilix.lib.gesture;

/**
 * Keeps an editor's state between uses.
 */
public interface StateHelper {
}
