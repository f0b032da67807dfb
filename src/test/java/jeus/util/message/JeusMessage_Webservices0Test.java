/*
 * Checks that JeusMessage_Webservices0 initializes without a web-services engine, that its codes
 * are nonzero and distinct, and that ErrorMsgManager resolves _5002 to the same text as _5002_MSG.
 */
package jeus.util.message;

import static org.junit.jupiter.api.Assertions.*;

import jeus.util.ErrorMsgManager;

import org.junit.jupiter.api.Test;

class JeusMessage_Webservices0Test {
    @Test
    void catalogInitializesWithoutAWebServicesEngine() {
        // the texts taken from the engine are read while the class initializes
        assertNotNull(JeusMessage_Webservices0._5002_MSG);
        assertNotEquals(0, JeusMessage_Webservices0._5000);
        assertNotEquals(JeusMessage_Webservices0._5000, JeusMessage_Webservices0._5001);
        assertEquals(JeusMessage_Webservices0._5002_MSG,
                ErrorMsgManager.getLocalizedString(JeusMessage_Webservices0._5002));
    }
}
