package jeus.security.impl.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

import jeus.security.base.Domain;
import jeus.security.base.Environment;
import jeus.security.base.Service;
import jeus.security.impl.expiration.SubjectExpirationValidationService;

class XMLSecurityConverterFromSecurityManagerTest {
    @Test
    void aDomainWrittenToANewTreeIsReadBackWithItsServices() throws Exception {
        Domain domain = new Domain("SHOP_DOMAIN", "");
        Service validation = new SubjectExpirationValidationService();
        validation.setProperty("period", "5");
        domain.addService(validation);
        XMLSecurityConverterFromSecurityManager converter = new XMLSecurityConverterFromSecurityManager(new Environment());
        Map read = (Map) converter.fromXMLTree(converter.toXMLTree(domain, null));
        Service back = (Service) ((Domain) read.get("SHOP_DOMAIN")).getServices(SubjectExpirationValidationService.class).get(0);
        assertEquals("5", back.getProperty("period"));
    }
}
