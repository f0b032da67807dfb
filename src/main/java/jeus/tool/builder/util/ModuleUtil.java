/*
 * Maps a deployment module type to the relative path of its standard deployment descriptor or its
 * JEUS-specific descriptor. The ModuleType overloads of getStandardFileName and getJeusFileName
 * prefix the Constants.DIR_ASSEMBLY_* directories, joined with Constants.FS. The String overloads
 * take the names "J2EEApplication", "EJBModule", "AppClientModule", "ResourceAdapterModule" and
 * "WebModule" and prefix the bare "META-INF" or "WEB-INF" with FS. getJ2eeDescriptorFileName and
 * getJeusDescriptorFileName return fixed '/'-separated paths whatever the platform. Every method
 * returns null for a type it does not list, and throws NullPointerException for a null argument
 * because equals is called on it.
 */
package jeus.tool.builder.util;

import javax.enterprise.deploy.shared.ModuleType;

import jeus.tool.builder.Constants;

public class ModuleUtil {

  /**
   * Copied from Constants.FS when the class loads; only the String overloads use it, while the
   * ModuleType overloads read Constants.FS directly.
   */
  private static String FS = Constants.FS;

  public static String getStandardFileName(ModuleType moduleType) {

    String descFile = null;
    // An EAR uses DIR_ASSEMBLY_EAR_METAINF, while EJB, client and connector modules share
    // DIR_ASSEMBLY_METAINF and a WAR uses DIR_ASSEMBLY_WEBINF.
    if (moduleType.equals(ModuleType.EAR)) {
      descFile = Constants.DIR_ASSEMBLY_EAR_METAINF + Constants.FS
          + "application.xml";
    } else if (moduleType.equals(ModuleType.EJB)) {
      descFile = Constants.DIR_ASSEMBLY_METAINF + Constants.FS
          + "ejb-jar.xml";
    } else if (moduleType.equals(ModuleType.CAR)) {
      descFile = Constants.DIR_ASSEMBLY_METAINF + Constants.FS
          + "application-client.xml";
    } else if (moduleType.equals(ModuleType.RAR)) {
      descFile = Constants.DIR_ASSEMBLY_METAINF + Constants.FS
          + "ra.xml";
    } else if (moduleType.equals(ModuleType.WAR)) {
      descFile = Constants.DIR_ASSEMBLY_WEBINF + Constants.FS
          + "web.xml";
    }

    return descFile;
  }

  public static String getStandardFileName(String moduleType) {
    String descFile = null;

    // Matching is exact and case-sensitive, so "webmodule" or a name with spaces falls through and
    // the method returns null; "EJBModule" gives "META-INF" + FS + "ejb-jar.xml".
    if (moduleType.equals("J2EEApplication")) {
      descFile = "META-INF" + FS
                + "application.xml";
    } else if (moduleType.equals("EJBModule")) {
      descFile = "META-INF" + FS
                + "ejb-jar.xml";
    } else if (moduleType.equals("AppClientModule")) {
      descFile = "META-INF" + FS
                + "application-client.xml";
    } else if (moduleType.equals("ResourceAdapterModule")) {
      descFile = "META-INF" + FS
                + "ra.xml";
    } else if (moduleType.equals("WebModule")) {
      descFile = "WEB-INF" + FS
                + "web.xml";
    }

    return descFile;
  }

  public static String getJ2eeDescriptorFileName(ModuleType moduleType) {

    String descFile = null;
    if (moduleType.equals(ModuleType.EAR)) {
      // The separator is always '/', so ModuleType.WAR gives "WEB-INF/web.xml" even where FS
      // differs.
      descFile = "META-INF/application.xml";
    } else if (moduleType.equals(ModuleType.EJB)) {
      descFile = "META-INF/ejb-jar.xml";
    } else if (moduleType.equals(ModuleType.CAR)) {
      descFile = "META-INF/application-client.xml";
    } else if (moduleType.equals(ModuleType.RAR)) {
      descFile = "META-INF/ra.xml";
    } else if (moduleType.equals(ModuleType.WAR)) {
      descFile = "WEB-INF/web.xml";
    }

    return descFile;
  }

  public static String getJeusDescriptorFileName(ModuleType moduleType) {

    String descFile = null;
    if (moduleType.equals(ModuleType.EAR)) {
      // Returns the same directories as getJ2eeDescriptorFileName with a jeus-*-dd.xml name, for
      // example ModuleType.CAR gives "META-INF/jeus-client-dd.xml".
      descFile = "META-INF/jeus-application-dd.xml";
    } else if (moduleType.equals(ModuleType.EJB)) {
      descFile = "META-INF/jeus-ejb-dd.xml";
    } else if (moduleType.equals(ModuleType.CAR)) {
      descFile = "META-INF/jeus-client-dd.xml";
    } else if (moduleType.equals(ModuleType.RAR)) {
      descFile = "META-INF/jeus-connector-dd.xml";
    } else if (moduleType.equals(ModuleType.WAR)) {
      descFile = "WEB-INF/jeus-web-dd.xml";
    }

    return descFile;
  }

  public static String getJeusFileName(ModuleType moduleType) {

    String descFile = null;
    // Same directory choice as getStandardFileName(ModuleType), with the JEUS descriptor names in
    // place of the standard ones.
    if (moduleType.equals(ModuleType.EAR)) {
      descFile = Constants.DIR_ASSEMBLY_EAR_METAINF + Constants.FS
          + "jeus-application-dd.xml";
    } else if (moduleType.equals(ModuleType.EJB)) {
      descFile = Constants.DIR_ASSEMBLY_METAINF + Constants.FS
          + "jeus-ejb-dd.xml";
    } else if (moduleType.equals(ModuleType.CAR)) {
      descFile = Constants.DIR_ASSEMBLY_METAINF + Constants.FS
          + "jeus-client-dd.xml";
    } else if (moduleType.equals(ModuleType.RAR)) {
      descFile = Constants.DIR_ASSEMBLY_METAINF + Constants.FS
          + "jeus-connector-dd.xml";
    } else if (moduleType.equals(ModuleType.WAR)) {
      descFile = Constants.DIR_ASSEMBLY_WEBINF + Constants.FS
          + "jeus-web-dd.xml";
    }

    return descFile;
  }

  public static String getJeusFileName(String moduleType) {
    String descFile = null;

    // Same type names as getStandardFileName(String); an unknown name gives null.
    if (moduleType.equals("J2EEApplication")) {
      descFile = "META-INF" + FS
                + "jeus-application-dd.xml";
    } else if (moduleType.equals("EJBModule")) {
      descFile = "META-INF" + FS
                + "jeus-ejb-dd.xml";
    } else if (moduleType.equals("AppClientModule")) {
      descFile = "META-INF" + FS
                + "jeus-client-dd.xml";
    } else if (moduleType.equals("ResourceAdapterModule")) {
      descFile = "META-INF" + FS
                + "jeus-connector-dd.xml";
    } else if (moduleType.equals("WebModule")) {
      descFile = "WEB-INF" + FS
                + "jeus-web-dd.xml";
    }

    return descFile;
  }

}
