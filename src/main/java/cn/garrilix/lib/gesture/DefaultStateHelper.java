package cn.garrilix.lib.gesture;

/**
 * The state helper that keeps nothing.
 */
public class DefaultStateHelper implements StateHelper {
}
