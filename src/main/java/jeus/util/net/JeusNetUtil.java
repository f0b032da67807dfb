package jeus.util.net;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * Connections to the front web server. A worker of a WebtoB hth connects over its local pipe
 * when the front server's home is given, its pipe file for the hth is there and the pipe is not
 * disabled; otherwise over TCP to the hth's port.
 */
public class JeusNetUtil {

    /**
     * @param pathDir the front server's pipe directory ("home/path/"), null when not known
     * @param ipcBasePort the front server's IPC base port (the Windows IPC transport)
     */
    public static Socket getWebtobSocket(String pathDir, String address, int port, int hthId, boolean disablePipe,
            int ipcBasePort) throws IOException {
        if (!disablePipe && pathDir != null) {
            File pipe = new File(pathDir, PipeSocket.pipeName(hthId));
            if (pipe.exists()) {
                return new PipeSocket(pipe, address, port);
            }
        }
        return new Socket(address, port);
    }
}
