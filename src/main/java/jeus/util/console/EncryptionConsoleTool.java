package jeus.util.console;

import jeus.util.properties.JeusSecurityProperties;

/**
 * The command line of the encryption tool: "encryption <algorithm> <plain_text>". The algorithm
 * is base64, SHA or a cipher of the secret key (DES, DESede, AES, SEED, Blowfish); the key file
 * is protected by a password when the server runs with jeus.security.protectkey.
 */
public class EncryptionConsoleTool extends AbstractConsole {
    private final Argument algorithm = new Argument("algorithm", "base64|SHA|DES|DESede|AES|SEED|Blowfish");
    private final Argument plainText = new Argument("plain_text", "the text to encode");

    public EncryptionConsoleTool(String consoleName, String simpleHelp) {
        super(consoleName, simpleHelp);
        registerArgument(algorithm);
        registerArgument(plainText);
    }

    /** Both the algorithm and the text must be given. */
    public boolean checkArguments(String[] args) {
        if (!super.checkArguments(args)) {
            return false;
        }
        if (!algorithm.isSet() || !plainText.isSet()) {
            out.println("[ERROR] the algorithm and the text to encode are needed");
            printHelp();
            return false;
        }
        return true;
    }

    public String getCipherAlgorithm() {
        return algorithm.getValue();
    }

    public String getPlainText() {
        return plainText.getValue();
    }

    /** whether the secret key is kept protected by a password (jeus.security.protectkey) */
    public boolean isProtectMode() {
        return JeusSecurityProperties.PROTECTKEY_MODE;
    }
}
