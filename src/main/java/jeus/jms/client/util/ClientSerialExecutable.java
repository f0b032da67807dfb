package jeus.jms.client.util;

import jeus.jms.common.util.SerialExecutable;

/**
 * A serial executable on the client side: it takes the client messages of one consumer or session
 * one at a time, in arrival order.
 */
public abstract class ClientSerialExecutable extends SerialExecutable {
}
