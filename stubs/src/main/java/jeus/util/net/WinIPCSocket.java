/*
 * Stand-in for the native Windows IPC transport to the WebtoB front server (a JNI library no
 * registry serves). Nothing makes one here: JeusNetUtil connects over a pipe or TCP, so a
 * connection is never of this kind.
 */
package jeus.util.net;

public final class WinIPCSocket {
    private WinIPCSocket() {
    }
}
