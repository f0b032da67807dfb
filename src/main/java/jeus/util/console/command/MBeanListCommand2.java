package jeus.util.console.command;

/**
 * mbeanlist [pattern]: the MBeans of the node the console is connected to.
 */
public class MBeanListCommand2 extends MBeanListCommand {
    public MBeanListCommand2() {
        super(utility);
    }
}
