package jeus.jndi.jns.common;

import java.io.Serializable;

import jeus.jndi.JNSConstants;

/**
 * A request or reply between the in-process naming client (JNSLocal) and the naming server.
 * The code tells the operation (201 bind .. 214 remove listener, 301..303 replication between
 * servers, 401 done, 402 failed, 405 naming event); the items are indexed by the slots of
 * {@link JNSConstants} (FIRST, SECOND, EVENT_SOURCE, ... SCOPE) and the environment carries the
 * binding flags of the caller.
 */
public class Message implements Serializable {
    private static final long serialVersionUID = 5121307658364195412L;

    private final int code;
    private final Environment env;
    private Object[] items;

    public Message(int code, Environment env) {
        this.code = code;
        this.env = env;
        this.items = new Object[JNSConstants.DEFAULT_ITEM_LENGTH];
    }

    public Message(int code, Environment env, Object first, Object second) {
        this(code, env);
        items[JNSConstants.FIRST] = first;
        items[JNSConstants.SECOND] = second;
    }

    public int getCode() {
        return code;
    }

    /**
     * The binding flags sent with the message; a message built without them reads as the default
     * environment.
     */
    public Environment getEnvironment() {
        return env == null ? Environment.defaultEnv : env;
    }

    public Object get(int index) {
        return index < items.length ? items[index] : null;
    }

    public void put(int index, Object value) {
        if (index >= items.length) {
            Object[] grown = new Object[index + 1];
            System.arraycopy(items, 0, grown, 0, items.length);
            items = grown;
        }
        items[index] = value;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("Message[").append(code);
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                sb.append(", ").append(i).append('=').append(items[i]);
            }
        }
        return sb.append(']').toString();
    }
}
