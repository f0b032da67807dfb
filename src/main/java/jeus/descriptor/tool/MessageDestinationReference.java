package jeus.descriptor.tool;

import java.io.Serializable;

/**
 * A message destination reference (message-destination-ref) of a module's standard descriptor.
 */
public class MessageDestinationReference implements Serializable {
}
