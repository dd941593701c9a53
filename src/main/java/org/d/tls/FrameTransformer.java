/*
 * Maps one Frame to another; subclasses supply the mapping in transform.
 */
package org.d.tls;

import org.net.protocol.frame.Frame;

public abstract class FrameTransformer 
{
	public abstract Frame transform(Frame f);
}
