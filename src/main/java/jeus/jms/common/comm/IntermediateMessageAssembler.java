package jeus.jms.common.comm;

/**
 * Puts together a large message a peer broker sends in parts, under one partial ID: a cluster
 * link keeps one for each message whose parts are arriving.
 */
public class IntermediateMessageAssembler {
}
