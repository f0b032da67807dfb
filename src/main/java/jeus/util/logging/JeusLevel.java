package jeus.util.logging;

import java.util.logging.Level;

/**
 * The levels of the logging descriptor beyond those of java.util.logging (FATAL, NOTICE,
 * INFORMATION, DEBUG), and DEV for developer traces below FINEST.
 */
public class JeusLevel extends Level {
    public static final Level FATAL = new JeusLevel("FATAL", 1100);
    public static final Level NOTICE = new JeusLevel("NOTICE", 850);
    public static final Level INFORMATION = new JeusLevel("INFORMATION", 750);
    public static final Level DEBUG = new JeusLevel("DEBUG", 450);
    public static final Level DEV = new JeusLevel("DEV", 250);

    private static final Level[] LEVELS = {FATAL, NOTICE, INFORMATION, DEBUG, DEV};

    protected JeusLevel(String name, int value) {
        super(name, value);
    }

    /**
     * The level of a name of the descriptor ("FATAL", "INFO", "FINE", ...) or of a number, as
     * {@link Level#parse(String)} reads it. An unknown name throws IllegalArgumentException.
     */
    public static Level parse(String name) throws IllegalArgumentException {
        String upper = name.trim().toUpperCase();
        for (int i = 0; i < LEVELS.length; i++) {
            if (LEVELS[i].getName().equals(upper))
                return LEVELS[i];
        }
        return Level.parse(upper);
    }
}
