package jeus.transaction.ots.impl;

import org.omg.CosTransactions.ControlPOA;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.Terminator;
import org.omg.CosTransactions.Unavailable;

/**
 * The Control a TransactionFactory hands out. Transactions are begun through the JTA interfaces
 * of this server, so a Control made by the factory has no coordinator or terminator to give.
 */
public class ControlImpl extends ControlPOA {
    public Terminator get_terminator() throws Unavailable {
        throw new Unavailable();
    }

    public Coordinator get_coordinator() throws Unavailable {
        throw new Unavailable();
    }
}
