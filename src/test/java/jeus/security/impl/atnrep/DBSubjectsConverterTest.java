package jeus.security.impl.atnrep;

import static org.junit.jupiter.api.Assertions.*;

import jeus.security.base.Subject;
import jeus.security.resource.PrincipalImpl;

import org.junit.jupiter.api.Test;

class DBSubjectsConverterTest {

    /** a subject saved again is updated, not stored a second time, and is found by its name */
    @Test
    void savingAStoredSubjectAgainKeepsOneSubject() throws Exception {
        DBSubjectsConverter conv = new DBSubjectsConverter("SYSTEM_DOMAIN", null, "hsqldb", "org.hsqldb.jdbc.JDBCDriver",
                "jdbc:hsqldb:mem:dbsubjects", "SA", "");
        try {
            Subject scott = new Subject("SYSTEM_DOMAIN", new PrincipalImpl("scott"));
            conv.toDBTable(new Subject[] {scott});
            conv.toDBTable(new Subject[] {scott});
            assertEquals(2, ((Subject[]) conv.fromDBTable()).length); // jeus and scott
            assertEquals("scott", ((Subject[]) conv.fromDBTable("scott"))[0].getPrincipal().getName());
        } finally {
            conv.close();
        }
    }
}
