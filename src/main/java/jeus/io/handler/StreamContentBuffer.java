package jeus.io.handler;

/**
 * Buffer space a content handler creator lends the content handlers it makes, kept across their
 * reads; a content handler that keeps its own buffers is given none.
 */
public interface StreamContentBuffer {
}
