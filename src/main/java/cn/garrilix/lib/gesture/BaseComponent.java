/*
 * Empty abstract base type that the editor classes in this package extend.
 */
package cn.garrilix.lib.gesture;

public abstract class BaseComponent {
}
