/*
 * Runs the JDK keytool as child processes to create JKS stores, a CA, two CA-signed leaf
 * certificates naming a CRL distribution point, and a CRL that revokes the second leaf. It then
 * writes the two mapping files and installs security for the system domain as master, and fetches
 * XMLUserCertMappingService from the domain. The test checks lookups in both directions, reads the
 * private key under the code subject, and checks certificate validity with and without revocation
 * checking. The keytool helper prefixes every command with the same store type and passwords and
 * fails on a nonzero exit.
 */
package jeus.security.impl.atnrep;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

import jeus.security.base.Domain;
import jeus.security.base.Environment;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.util.JeusPort;
import jeus.xml.binding.jeusDD.KeystoreConfigType;
import jeus.xml.binding.jeusDD.SecurityDomainType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The user-to-certificate mapping every domain gets at install: the domain's key store (made by
 * keytool) holds scott's key, user-cert-map.xml names its alias, cert-user-map.xml maps its
 * subject DN back to scott.
 */
class XMLUserCertMappingServiceTest {
    @TempDir
    Path dir;

    @AfterEach
    void uninstall() {
        SecurityInstaller.uninstallSecurity();
    }

    @Test
    void clientCertificateMapsToItsUserAndTheUserToItsKey() throws Exception {
        Path keystore = dir.resolve("keystore");
        // This first key pair is made with its own ProcessBuilder. Its alias scott and DN must
        // match what user-cert-map.xml and cert-user-map.xml name.
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "scott", "-dname", "CN=Scott,O=Shop",
                "-storetype", "JKS", "-keystore", keystore.toString(), "-storepass", "changeit", "-keypass", "changeit")
                .inheritIO().start();
        assertEquals(0, keytool.waitFor());
        // a CA in the same store signs two certificates that name its revocation list, which lists the second
        keytool(keystore, "-genkeypair", "-keyalg", "RSA", "-alias", "ca", "-dname", "CN=CA,O=Shop", "-ext", "bc:c");
        // A file URI in the temp directory; the CRL file exists only once -gencrl writes it after
        // both leaves are signed.
        String crlURI = dir.resolve("ca.crl").toUri().toString();
        byte[] uri = crlURI.getBytes("US-ASCII");
        // Nests the URI in DER layers to form the extension value. der writes a one-byte length,
        // so every layer here must stay under 128 bytes.
        byte[] dp = der(0x30, der(0x30, der(0xA0, der(0xA0, der(0x86, uri)))));
        X509Certificate[] issued = new X509Certificate[2];
        for (int i = 0; i < 2; i++) {
            // Leaf keys live in a separate store named leaf. Each pass reuses the same csr and cer
            // file names, overwriting them only after the previous certificate has been read.
            keytool(dir.resolve("leaf"), "-genkeypair", "-keyalg", "RSA", "-alias", "leaf" + i, "-dname", "CN=Leaf" + i + ",O=Shop");
            keytool(dir.resolve("leaf"), "-certreq", "-alias", "leaf" + i, "-file", dir.resolve("leaf.csr").toString());
            // The extension value is given to keytool as hex. BigInteger(1, dp) reads the bytes as
            // positive, and the nonzero first tag byte keeps toString(16) from dropping leading
            // digits.
            keytool(keystore, "-gencert", "-alias", "ca", "-infile", dir.resolve("leaf.csr").toString(), "-outfile",
                    dir.resolve("leaf.cer").toString(), "-ext", "2.5.29.31=" + new java.math.BigInteger(1, dp).toString(16));
            issued[i] = (X509Certificate) java.security.cert.CertificateFactory.getInstance("X.509")
                    .generateCertificate(Files.newInputStream(dir.resolve("leaf.cer")));
        }
        // Revokes the second leaf by serial number.
        keytool(keystore, "-gencrl", "-alias", "ca", "-id", issued[1].getSerialNumber().toString(), "-file",
                dir.resolve("ca.crl").toString());
        Path domainDir = Files.createDirectories(dir.resolve("SYSTEM_DOMAIN"));
        Files.writeString(domainDir.resolve("user-cert-map.xml"), "<user-cert-map xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                + "<user-cert><username>scott</username><alias>scott</alias></user-cert></user-cert-map>");
        // The stored DN has a space after the comma, while lookups below use the RFC 2253 form
        // without it; the test expects scott to be found anyway.
        Files.writeString(domainDir.resolve("cert-user-map.xml"), "<cert-user-map xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                + "<cert-user><username>scott</username><cert><subjectDN>CN=Scott, O=Shop</subjectDN></cert></cert-user>"
                + "</cert-user-map>");

        KeystoreConfigType keystoreConfig = new KeystoreConfigType();
        keystoreConfig.setKeystorePath(keystore.toString());
        keystoreConfig.setKeystorePassword("changeit");
        keystoreConfig.setKeystoreKeypassword("changeit");
        SecurityDomainType system = new SecurityDomainType();
        system.setName("SYSTEM_DOMAIN");
        system.setKeystoreConfig(keystoreConfig);
        // Port 0 asks the OS for a free port, and try-with-resources closes the socket again; the
        // base is set six below that port.
        try (ServerSocket s = new ServerSocket(0)) {
            JeusPort.JeusBase = s.getLocalPort() - 6;
        }
        Environment env = new Environment();
        env.master = true;
        env.baseSecurityConfigurationDirectory = dir.toString();
        // The domain is declared through the domain info map with its key store config rather than
        // through env.domains.
        env.getDomainsInfoMap().put("SYSTEM_DOMAIN", system);
        SecurityInstaller.installSecurity(env);

        XMLUserCertMappingService mapping = (XMLUserCertMappingService) Domain.getDomain("SYSTEM_DOMAIN")
                .getServices(XMLUserCertMappingService.class).get(0);
        X500Principal dn = new X500Principal("CN=Scott,O=Shop");
        assertEquals("scott", mapping.doGetUserInCert(dn.getName()));
        X509Certificate cert = mapping.doGetCertInKeyStore("scott");
        assertEquals(dn, cert.getSubjectX500Principal());
        assertEquals("scott", mapping.doGetSubjectInKeyStore(cert.getSubjectX500Principal()));
        // The private key is read while the code subject is current.
        LoginService.loginCodeSubject();
        try {
            assertEquals(cert.getPublicKey().getAlgorithm(), mapping.doGetPrivateKey("scott").getAlgorithm());
        } finally {
            LoginService.logout();
        }
        // A DN that no mapping names yields null.
        assertNull(mapping.doGetUserInCert(new X500Principal("CN=Other").getName()));

        // issued[0] is valid with the flag true, while issued[1] is valid with false and invalid
        // with true, so only the true case consults the revocation list.
        assertTrue(mapping.doIsValid(issued[0], true));
        assertTrue(mapping.doIsValid(issued[1], false));
        assertFalse(mapping.doIsValid(issued[1], true));
    }

    /**
     * Fails the test on any nonzero keytool exit, so later steps never run on a missing store or
     * file.
     */
    private static void keytool(Path store, String... args) throws Exception {
        java.util.List<String> command = new java.util.ArrayList<>(java.util.List.of(
                Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-storetype", "JKS", "-keystore",
                store.toString(), "-storepass", "changeit", "-keypass", "changeit"));
        command.addAll(java.util.List.of(args));
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** a DER element of the tag with the content, under 128 bytes */
    private static byte[] der(int tag, byte[] content) {
        byte[] element = new byte[content.length + 2];
        element[0] = (byte) tag;
        // Short-form DER length; a content of 128 bytes or more would need a longer form.
        element[1] = (byte) content.length;
        System.arraycopy(content, 0, element, 2, content.length);
        return element;
    }
}
