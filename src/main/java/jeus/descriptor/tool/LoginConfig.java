package jeus.descriptor.tool;

import java.io.Serializable;

/**
 * The login configuration (login-config) of a web module.
 */
public class LoginConfig implements Serializable {
}
