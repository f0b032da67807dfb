package jeus.service.library;

import jeus.xml.binding.jeusDD.LibraryRefType;
import jeus.xml.binding.jeusDD.LibraryRefVersionType;

/**
 * A module's reference to a shared library (a library-ref element): the library's name and,
 * optionally, the specification and implementation versions it must have, each at least the
 * given one or exactly it.
 */
public class LibraryRef {
    private final String libraryName;
    private final String specificationVersion;
    private final boolean specificationExact;
    private final String implementationVersion;
    private final boolean implementationExact;
    private final boolean failOnError;

    public LibraryRef(LibraryRefType type) {
        libraryName = type.getLibraryName();
        LibraryRefVersionType spec = type.getSpecificationVersion();
        specificationVersion = spec == null ? null : spec.getValue();
        specificationExact = spec != null && spec.isSetExactMatch() && spec.isExactMatch();
        LibraryRefVersionType impl = type.getImplementationVersion();
        implementationVersion = impl == null ? null : impl.getValue();
        implementationExact = impl != null && impl.isSetExactMatch() && impl.isExactMatch();
        failOnError = !type.isSetFailonerror() || type.isFailonerror();
    }

    public String getLibraryName() {
        return libraryName;
    }

    /**
     * Whether a missing library is an error (else the reference is left out).
     */
    public boolean isFailOnError() {
        return failOnError;
    }

    /**
     * Whether an installed library of the name with these versions satisfies the reference.
     */
    boolean matches(String name, String specVersion, String implVersion) {
        return libraryName != null && libraryName.equals(name)
                && matches(specificationVersion, specificationExact, specVersion)
                && matches(implementationVersion, implementationExact, implVersion);
    }

    private static boolean matches(String wanted, boolean exact, String installed) {
        if (wanted == null)
            return true;
        if (installed == null)
            return false;
        return exact ? wanted.trim().equals(installed.trim()) : compareVersions(installed, wanted) >= 0;
    }

    /**
     * Compares dotted versions part by part, numerically where both parts are numbers ("1.10" is
     * above "1.9").
     */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0)
                return c;
        }
        return 0;
    }

    public String toString() {
        return libraryName + (specificationVersion == null ? "" : " " + specificationVersion)
                + (implementationVersion == null ? "" : " (" + implementationVersion + ")");
    }
}
