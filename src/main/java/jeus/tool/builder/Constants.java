package jeus.tool.builder;

import java.io.File;

/**
 * Paths of the builder. A module is assembled in the assembly directory (its META-INF or WEB-INF
 * holds the descriptors); an application (EAR) in the EAR assembly directory beside it. Both lie
 * under the builder's work directory, jeus.builder.home or else "jeusbuilder" in the temporary
 * directory.
 */
public class Constants {
	public static final String FS = File.separator;

	public static final String JEUS_BUILDER_HOME = System.getProperty("jeus.builder.home",
			System.getProperty("java.io.tmpdir") + FS + "jeusbuilder");

	public static final String JEUS_ASSEMBLY_DIR = JEUS_BUILDER_HOME + FS + "assembly";

	public static final String JEUS_ASSEMBLY_EAR_DIR = JEUS_BUILDER_HOME + FS + "assembly_ear";

	public static final String DIR_ASSEMBLY_METAINF = JEUS_ASSEMBLY_DIR + FS + "META-INF";

	public static final String DIR_ASSEMBLY_WEBINF = JEUS_ASSEMBLY_DIR + FS + "WEB-INF";

	public static final String DIR_ASSEMBLY_EAR_METAINF = JEUS_ASSEMBLY_EAR_DIR + FS + "META-INF";

	/** module-relative directories of classes and libraries */
	public static final String DIR_APP_INF_CLASSES = "APP-INF" + FS + "classes";

	public static final String DIR_APP_INF_LIB = "APP-INF" + FS + "lib";

	public static final String DIR_WEB_INF_CLASSES = "WEB-INF" + FS + "classes";

	public static final String DIR_WEB_INF_LIB = "WEB-INF" + FS + "lib";
}
