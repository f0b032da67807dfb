/*
 * Sets when a user's logins end: parses the given day, turns the start of the following day into
 * milliseconds and stores that as the subject's expiration.
 */
package jeus.security.admin.command;

import java.io.PrintStream;

import jeus.security.base.Subject;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import jeus.util.console.Argument;

/**
 * setsubjectexpiration [-domain domain] username yyyy-MM-dd: logins are refused after that day.
 */
public class SetSubjectExpirationCommand extends SecurityCommand {
    private final Argument userArg = new Argument("username", "user name");
    private final Argument dateArg = new Argument("yyyy-MM-dd", "the last day of logins");

    public SetSubjectExpirationCommand() {
        super("setsubjectexpiration", "set the last day of a user's logins");
        registerArgument(userArg);
        registerArgument(dateArg);
    }

    protected void execute(PrintStream out) throws Exception {
        Subject subject = subject(value(userArg));
        Calendar day = Calendar.getInstance();
        // Text that is not in yyyy-MM-dd form makes parse throw, and run prints that failure as
        // [ERROR].
        day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(value(dateArg)));
        // Adding one day puts the stored instant at midnight at the end of the named day (default
        // time zone), so the whole named day falls before it.
        day.add(Calendar.DATE, 1);
        subject.setExpiration(day.getTimeInMillis());
        security().addSubject(domain(), subject);
        out.println("user " + userArg.getValue() + " expires after " + dateArg.getValue());
    }
}
