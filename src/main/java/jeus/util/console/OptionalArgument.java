package jeus.util.console;

/**
 * A positional argument that the command line may leave out, e.g. the node name of jeusadmin.
 */
public class OptionalArgument extends Argument {
    public OptionalArgument(String name, String comment) {
        super(name, comment);
    }
}
