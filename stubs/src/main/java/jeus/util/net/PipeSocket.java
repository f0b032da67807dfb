/*
 * Stand-in for the native local pipe transport to the WebtoB front server (a JNI library no
 * registry serves). It is chosen as the native one is, by the pipe file of the hth in the front
 * server's path directory, but carries the bytes over TCP to the hth's port on the given address,
 * most significant byte first.
 */
package jeus.util.net;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

public class PipeSocket extends Socket {

    /** the byte order of the registration on a pipe */
    public static final boolean BIG_ENDIAN = true;

    private final File pipe;

    public PipeSocket(File pipe, String address, int port) throws IOException {
        super(address, port);
        this.pipe = pipe;
    }

    /** the pipe file of an hth in the front server's path directory */
    public static String pipeName(int hthId) {
        return "hth" + hthId + ".pipe";
    }

    public String toString() {
        return "PipeSocket[" + pipe + "]";
    }
}
