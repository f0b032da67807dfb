/*
 * Declares the network layer's log messages as code, Level and text triples, registered with
 * ErrorMsgManager.init by the static block that follows every field. The texts of _107 to _129
 * follow a stream handler's write path: a direct write when the waiting list is empty, queueing of
 * a partly written buffer, writers blocked until a write event, draining of the waiting buffers,
 * and write failures. _303 and _314 cover closing the input stream buffer, and _405 to _411 cover
 * creating, exporting, unexporting and destroying endpoints.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Network layer (NIO stream handler, endpoint) messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_Network extends JeusMessage {
    /**
     * The value is "NET", not the "Network" suffix of the class name.
     */
    public static final String moduleName = "NET";

    public static int _107;
    public static final Level _107_LEVEL = Level.FINE;
    public static final String _107_MSG = "stream handler {0} created with {1}";
    public static int _108;
    /**
     * Every entry from _108 through _124 is FINER, one step below FINE, so these write-path traces
     * stay hidden unless the logger is at FINER or finer.
     */
    public static final Level _108_LEVEL = Level.FINER;
    public static final String _108_MSG = "event {0} is not added to {1}";
    public static int _109;
    public static final Level _109_LEVEL = Level.FINER;
    public static final String _109_MSG = "event {0} is added to {1}";
    public static int _110;
    public static final Level _110_LEVEL = Level.FINER;
    public static final String _110_MSG = "clearing the write waiting list of {0}";
    public static int _111;
    public static final Level _111_LEVEL = Level.FINER;
    public static final String _111_MSG = "writing the waiting list of {0}";
    public static int _112;
    public static final Level _112_LEVEL = Level.FINER;
    public static final String _112_MSG = "no data to dispatch in {0}";
    public static int _113;
    public static final Level _113_LEVEL = Level.FINER;
    public static final String _113_MSG = "the write waiting list of {0} is empty";
    public static int _114;
    public static final Level _114_LEVEL = Level.FINER;
    public static final String _114_MSG = "writing the first waiting buffer of {0}";
    public static int _115;
    public static final Level _115_LEVEL = Level.FINER;
    public static final String _115_MSG = "the waiting buffer of {0} is fully written";
    public static int _116;
    public static final Level _116_LEVEL = Level.FINER;
    public static final String _116_MSG = "the waiting buffer of {0} is partly written";
    public static int _117;
    public static final Level _117_LEVEL = Level.FINER;
    public static final String _117_MSG = "releasing the writers blocked on {0}";
    public static int _118;
    public static final Level _118_LEVEL = Level.FINER;
    public static final String _118_MSG = "the write waiting list of {0} is not empty yet";
    public static int _119;
    public static final Level _119_LEVEL = Level.FINER;
    /**
     * Together with _120 or _121, this entry gives the two outcomes of a direct write. The data is
     * either fully written, or partly written and queued; a queued buffer is later drained as _114
     * to _116 report.
     */
    public static final String _119_MSG = "the write waiting list of {0} is empty, writing directly";
    public static int _120;
    public static final Level _120_LEVEL = Level.FINER;
    public static final String _120_MSG = "the data is fully written to {0}";
    public static int _121;
    public static final Level _121_LEVEL = Level.FINER;
    public static final String _121_MSG = "the data is partly written to {0} and queued";
    public static int _122;
    public static final Level _122_LEVEL = Level.FINER;
    public static final String _122_MSG = "waiting for the write event of {0}";
    public static int _123;
    public static final Level _123_LEVEL = Level.FINER;
    public static final String _123_MSG = "the writer is blocked until {0} can be written";
    public static int _124;
    public static final Level _124_LEVEL = Level.FINER;
    public static final String _124_MSG = "waiting for the write block of {0} to be released";
    public static int _128;
    public static final Level _128_LEVEL = Level.FINE;
    /**
     * _128 and _129 are FINE rather than WARNING, so failed writes do not show in a log at INFO.
     * _129 is the variant for an I/O error.
     */
    public static final String _128_MSG = "writing to {0} failed";
    public static int _129;
    public static final Level _129_LEVEL = Level.FINE;
    public static final String _129_MSG = "writing to {0} failed with an I/O error";
    public static int _303;
    public static final Level _303_LEVEL = Level.FINE;
    public static final String _303_MSG = "closing the input stream buffer of {0}";
    public static int _314;
    public static final Level _314_LEVEL = Level.FINE;
    public static final String _314_MSG = "the input stream buffer is closed";
    public static int _405;
    public static final Level _405_LEVEL = Level.CONFIG;
    /**
     * _405, _407, _408 and _410 are CONFIG, so the endpoint life cycle shows one step below INFO,
     * while _406 and _409 need FINE.
     */
    public static final String _405_MSG = "endpoint {0} is created";
    public static int _406;
    public static final Level _406_LEVEL = Level.FINE;
    public static final String _406_MSG = "connection manager of {0} is created";
    public static int _407;
    public static final Level _407_LEVEL = Level.CONFIG;
    public static final String _407_MSG = "exporting the endpoint {0}";
    public static int _408;
    public static final Level _408_LEVEL = Level.CONFIG;
    public static final String _408_MSG = "unexporting the endpoint {0}";
    public static int _409;
    public static final Level _409_LEVEL = Level.FINE;
    public static final String _409_MSG = "getting the socket stream to {0}";
    public static int _410;
    public static final Level _410_LEVEL = Level.CONFIG;
    public static final String _410_MSG = "destroying all active endpoints";
    public static int _411;
    public static final Level _411_LEVEL = Level.WARNING;
    /**
     * The only WARNING in this class: an interrupt while all active endpoints are being destroyed.
     */
    public static final String _411_MSG = "interrupted while destroying the endpoints";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_Network.class);
    }
}
