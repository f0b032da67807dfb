package jeus.jndi.jns.common;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The binding flags of a naming call, read from the context environment (the keys of
 * jeus.jndi.JNSContext:
 * (jeus.jndi.jns.replicatebindings, cachebindings, localbindings, localcontextbindings,
 * forcedbindings, clusterbindings, jeus.jndi.replicate.context) and passed along with each
 * binding. Bindings are replicated to the other naming servers and cached in the clients unless
 * told otherwise; the other flags are off by default. The direct-bind flag is set by the naming
 * server for bindings made by its own clients, as against replicated ones.
 */
public class Environment implements Serializable {
    private static final long serialVersionUID = -2967445190286392214L;

    private static final int REPLICATE = 1;
    private static final int CACHE = 2;
    private static final int LOCAL = 4;
    private static final int LOCAL_CONTEXT = 8;
    private static final int FORCED = 16;
    private static final int CLUSTER = 32;
    private static final int REPLICATE_CONTEXT = 64;
    private static final int DIRECT_BIND = 128;

    private static final int DEFAULT = REPLICATE | CACHE;

    public static final Environment defaultEnv = new Environment(DEFAULT);

    private int flags;

    public Environment(int flags) {
        this.flags = flags;
    }

    public Environment(Hashtable env) {
        flags = DEFAULT;
        if (env != null) {
            set(REPLICATE, env.get("jeus.jndi.jns.replicatebindings"));
            set(CACHE, env.get("jeus.jndi.jns.cachebindings"));
            set(LOCAL, env.get("jeus.jndi.jns.localbindings"));
            set(LOCAL_CONTEXT, env.get("jeus.jndi.jns.localcontextbindings"));
            set(FORCED, env.get("jeus.jndi.jns.forcedbindings"));
            set(CLUSTER, env.get("jeus.jndi.jns.clusterbindings"));
            set(REPLICATE_CONTEXT, env.get("jeus.jndi.replicate.context"));
        }
    }

    /** A value not given leaves the flag at its default; "true" in any case or Boolean.TRUE sets it. */
    private void set(int flag, Object value) {
        if (value != null) {
            setFlag(flag, Boolean.valueOf(value.toString().trim()).booleanValue());
        }
    }

    private void setFlag(int flag, boolean on) {
        flags = on ? (flags | flag) : (flags & ~flag);
    }

    private boolean is(int flag) {
        return (flags & flag) != 0;
    }

    public int toInt() {
        return flags;
    }

    public boolean getReplicate() {
        return is(REPLICATE);
    }

    public void setReplicate(boolean replicate) {
        setFlag(REPLICATE, replicate);
    }

    public boolean getCache() {
        return is(CACHE);
    }

    public boolean getLocal() {
        return is(LOCAL);
    }

    public boolean getLocalContextBinding() {
        return is(LOCAL_CONTEXT);
    }

    public boolean getForced() {
        return is(FORCED);
    }

    public boolean getCluster() {
        return is(CLUSTER);
    }

    public boolean getReplicateContext() {
        return is(REPLICATE_CONTEXT);
    }

    public boolean getDirectBind() {
        return is(DIRECT_BIND);
    }

    public void setDirectBind(boolean directBind) {
        setFlag(DIRECT_BIND, directBind);
    }

    public String toString() {
        return "Environment[replicate=" + getReplicate() + ", cache=" + getCache() + ", local="
                + getLocal() + ", localContext=" + getLocalContextBinding() + ", forced=" + getForced()
                + ", cluster=" + getCluster() + ", replicateContext=" + getReplicateContext()
                + ", directBind=" + getDirectBind() + "]";
    }
}
