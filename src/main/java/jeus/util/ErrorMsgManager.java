package jeus.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Registry of the message catalogs (jeus.util.message.JeusMessage_*). Each catalog hands itself
 * to {@link #init(Class)} when it is loaded; init gives every code field a number unique over all
 * catalogs and keeps the level and the text of the message under that number.
 */
public class ErrorMsgManager {
    /**
     * Codes are handed out from here upwards. Older code still passes bare numbers of its own
     * numbering (e.g. 2428); those stay below this base and so never hit another message.
     */
    private static final int FIRST_CODE = 1 << 20;

    private static int nextCode = FIRST_CODE;

    private static final Map messages = new HashMap();

    /**
     * One catalog entry: module name, message id (the field name without its leading '_'),
     * level and text.
     */
    public static class ErrMessage {
        private final int code;
        private final String moduleName;
        private final String id;
        private final Level level;
        private final String message;

        ErrMessage(int code, String moduleName, String id, Level level, String message) {
            this.code = code;
            this.moduleName = moduleName;
            this.id = id;
            this.level = level;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getId() {
            return id;
        }

        public Level getLevel() {
            return level;
        }

        public String getMessage() {
            return message;
        }

        /** "MODULE-id", as log lines show it */
        public String getMessageId() {
            return moduleName == null ? id : moduleName + "-" + id;
        }

        /** the text with {0}, {1}, ... filled from args */
        public String getErrorString(Object[] args) {
            return format(message, args);
        }

        public String getErrorString(Object arg) {
            return format(message, new Object[]{arg});
        }

        public String getErrorString() {
            return format(message, null);
        }
    }

    /**
     * Numbers the code fields of a catalog and registers their level and text. A code field is a
     * static, non-final int field N for which the class also declares N_MSG; N_LEVEL may be
     * missing, and then the message is at INFO.
     */
    public static synchronized void init(Class catalog) {
        String moduleName = null;
        try {
            Field f = catalog.getField("moduleName");
            moduleName = (String) f.get(null);
        } catch (Exception e) {
            // a catalog without moduleName shows bare ids
        }

        Field[] fields = catalog.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            int mod = field.getModifiers();
            if (field.getType() != int.class || !Modifier.isStatic(mod) || Modifier.isFinal(mod))
                continue;
            String name = field.getName();
            try {
                Field msgField = catalog.getDeclaredField(name + "_MSG");
                msgField.setAccessible(true);
                String text = (String) msgField.get(null);
                Level level = Level.INFO;
                try {
                    Field levelField = catalog.getDeclaredField(name + "_LEVEL");
                    levelField.setAccessible(true);
                    if (levelField.get(null) != null)
                        level = (Level) levelField.get(null);
                } catch (NoSuchFieldException e) {
                    // INFO
                }
                field.setAccessible(true);
                int code = nextCode++;
                field.setInt(null, code);
                String id = name.startsWith("_") ? name.substring(1) : name;
                messages.put(new Integer(code), new ErrMessage(code, moduleName, id, level, text));
            } catch (NoSuchFieldException e) {
                // not a message code
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("cannot register message " + catalog.getName() + "." + name);
            }
        }
    }

    /** the catalog entry of a code, or null */
    public static synchronized ErrMessage getErrMessage(int code) {
        return (ErrMessage) messages.get(new Integer(code));
    }

    public static String getLocalizedString(int code) {
        return getLocalizedString(code, (Object[]) null);
    }

    public static String getLocalizedString(int code, Object arg) {
        return getLocalizedString(code, new Object[]{arg});
    }

    /**
     * The text of the code with its arguments filled in. A code no catalog holds gives
     * "message code N" followed by the arguments, so nothing said is lost.
     */
    public static String getLocalizedString(int code, Object[] args) {
        ErrMessage msg = getErrMessage(code);
        if (msg != null)
            return msg.getErrorString(args);

        StringBuffer buf = new StringBuffer("message code ").append(code);
        if (args != null) {
            for (int i = 0; i < args.length; i++)
                buf.append(i == 0 ? " : " : ", ").append(args[i]);
        }
        return buf.toString();
    }

    /**
     * The message of an exception, for a user to read: an exception made from a catalog code
     * carries that code's text with its arguments; without a message, its class name.
     */
    public static String getLocalizedString(Throwable t) {
        String msg = t.getLocalizedMessage();
        return msg != null ? msg : t.toString();
    }

    static String format(String text, Object[] args) {
        if (text == null)
            return null;
        if (args == null || args.length == 0)
            return text;
        // an apostrophe in a catalog text is a letter, no MessageFormat quote, unless it quotes a brace
        for (String pattern : new String[] {text.replace("'", "''"), text}) {
            try {
                return MessageFormat.format(pattern, args);
            } catch (IllegalArgumentException e) {
            }
        }
        // a text that is no valid pattern is shown as it is
        return text;
    }
}
