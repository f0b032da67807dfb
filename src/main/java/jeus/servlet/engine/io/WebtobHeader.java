package jeus.servlet.engine.io;

/**
 * The 96-byte message header of a WebtoB hth connection: 4-byte ints, most significant byte
 * first (a little-endian pipe registration aside). A request message carries the request's
 * fields and posted content as its data (see TMAXServletRequestImpl.webtobReadRequest); a reply
 * message carries a part of the HTTP response, the last one flagged LAST.
 */
public interface WebtobHeader {
    int WEBTOB_HEADER_SIZE = 96;

    int WEBTOB_MAGIC = 9999;

    int MAGIC_OFFSET = 0;
    int SEQNO_OFFSET = 4;
    int MSGTYPE_OFFSET = 16;
    /** svri in a registration; the waiting-queue count in a request */
    int SVRI_OFFSET = 20;
    int CLID_OFFSET = 24;
    /** the worker's thread id in a registration */
    int ETC_OFFSET = 28;
    /** the length of the posted content in a request */
    int CONTENT_LENGTH_OFFSET = 32;
    int SVRGRP_NAME_OFFSET = 52;
    int SVR_NAME_OFFSET = 68;
    /** the length of the data after the header */
    int DATA_SIZE_OFFSET = 84;
    int SVCIFLAGS_OFFSET = 88;
    int SPRI_OFFSET = 92;

    int MSG_REGISTER = 101;
    int MSG_REGISTER_REPLY = 1101;
    int MSG_REQUEST = 100;
    int MSG_REPLY = 1100;
    /** the front server asks the worker to suspend; 1105 is the worker's answer, 2105 the resume */
    int MSG_SUSPEND = 105;
    int MSG_SUSPEND_REPLY = 1105;
    int MSG_RESUME = 2105;
    /** the front server closes the connection */
    int MSG_CLOSE = 108;

    /** SVCIFLAGS of the last reply message of a response */
    int FLAG_LAST = 1;
}
