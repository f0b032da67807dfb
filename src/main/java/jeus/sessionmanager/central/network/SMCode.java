package jeus.sessionmanager.central.network;

/**
 * Opcodes of the packets between engines and central session servers. A reply carries the
 * request's opcode, or ERROR_REPLY, or MORE_DATA / MORE_DATA_DB when a backup transfer goes on.
 */
public interface SMCode {
    short ADDSESSION = 1;
    short GETSESSION = 2;
    short REMOVESESSION = 3;
    short DUMPBACKUP = 4;
    short ISALIVE = 5;
    short GETALLSESSIONSSIZE = 7;
    short GETACTIVESESSIONSSIZE = 8;
    short GETPASSIVATESESSIONSSIZE = 9;
    short GETBACKUPDATA = 10;
    short SETPASSIVATIONTIMEOUT = 11;
    short SETREMOVETIMEOUT = 12;
    short SETBACKUPTRIGGER = 13;
    short SETCHECKTIMEOUT = 14;
    short ISRECOVERY = 15;
    short GETSERVLETSESSION = 16;
    short MORE_DATA = 17;
    short ERROR_REPLY = 18;
    short DISCONNECT = 19;
    short GETBACKUPDATA_DB = 23;
    short MORE_DATA_DB = 24;
    short ADDSESSIONASYNC = 31;
    short REMOVESESSIONASYNC = 33;
    short ADDNEWSESSION = 34;
    short ADDNEWSESSIONASYNC = 35;
}
