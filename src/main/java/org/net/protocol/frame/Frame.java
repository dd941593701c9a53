package org.net.protocol.frame;

import java.io.IOException;

/**
 * One step of the local proxy: answers a request, usually by handing it on to the next step.
 */
public interface Frame
{
	public Response fetchResponse(Request request) throws IOException;
}
