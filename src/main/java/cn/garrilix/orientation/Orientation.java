package cn.garrilix.orientation;

// A general class to describe flipping and rotation.
// One can transform an image by applying a combination of flip and rotations.
public class Orientation {
  /**
   * The private constructor makes these five constants the only instances, so callers compare them
   * with ==.
   */
  private Orientation() {}

  public static final Orientation ROTATE_90 = new Orientation();
  public static final Orientation ROTATE_MINUS_90 = new Orientation();
  public static final Orientation FLIP_HORIZONTAL = new Orientation();
  public static final Orientation FLIP_VERTICAL = new Orientation();
  public static final Orientation ROTATE_180 = new Orientation();
}
