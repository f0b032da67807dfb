package jeus.service.library;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBElement;

import jeus.util.JeusBootstrapProperties;
import jeus.xml.binding.jeusDD.LibrariesType;
import jeus.xml.binding.jeusDD.LibraryFilesIncludeType;
import jeus.xml.binding.jeusDD.LibraryFilesModeType;
import jeus.xml.binding.jeusDD.LibraryFilesType;
import jeus.xml.binding.jeusDD.LibraryType;
import jeus.xml.binding.util.JAXBContextFactory;

/**
 * The shared libraries installed on the node, as the libraries descriptor
 * (JEUS_HOME/lib/shared/libraries.xml) lists them: each library has a name, versions and the
 * files it is made of (the jars of a directory, all or those the include names pick, or all but
 * those). Relative directories lie under the descriptor's directory.
 */
public class LibraryManager {
    private static LibraryManager instance;

    private final File descriptor;
    private long readAt = -1;
    private List libraries = Collections.EMPTY_LIST;

    LibraryManager(File descriptor) {
        this.descriptor = descriptor;
    }

    public static synchronized LibraryManager getInstance() {
        if (instance == null) {
            instance = new LibraryManager(new File(JeusBootstrapProperties.JEUS_HOME + File.separator + "lib"
                    + File.separator + "shared" + File.separator + "libraries.xml"));
        }
        return instance;
    }

    /**
     * Reads the descriptor again when it changed since it was read; without one, no library is
     * installed. A descriptor that cannot be read keeps the libraries read before.
     */
    public synchronized void refresh() {
        if (!descriptor.isFile()) {
            libraries = Collections.EMPTY_LIST;
            readAt = -1;
            return;
        }
        if (descriptor.lastModified() == readAt)
            return;
        try {
            Object read = JAXBContextFactory.getContext("jeus.xml.binding.jeusDD").createUnmarshaller().unmarshal(descriptor);
            if (read instanceof JAXBElement)
                read = ((JAXBElement) read).getValue();
            libraries = new ArrayList(((LibrariesType) read).getLibrary());
            readAt = descriptor.lastModified();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The files of the installed library the reference asks for (the highest specification
     * version of those that match); null when there is none and the reference allows that.
     *
     * @throws LibraryNotFoundException when there is none and the reference fails on that
     */
    public synchronized List<ClassPathEntry> getClassPathEntries(LibraryRef ref) throws LibraryNotFoundException {
        LibraryType found = null;
        for (Iterator it = libraries.iterator(); it.hasNext();) {
            LibraryType lib = (LibraryType) it.next();
            if (ref.matches(lib.getLibraryName(), lib.getSpecificationVersion(), lib.getImplementationVersion())
                    && (found == null || LibraryRef.compareVersions(version(lib), version(found)) > 0))
                found = lib;
        }
        if (found == null) {
            if (ref.isFailOnError())
                throw new LibraryNotFoundException("The library " + ref + " is not installed in " + descriptor);
            return null;
        }
        List<ClassPathEntry> entries = new ArrayList<ClassPathEntry>();
        for (Iterator it = found.getFiles().iterator(); it.hasNext();)
            addFiles((LibraryFilesType) it.next(), entries);
        return entries;
    }

    private static String version(LibraryType lib) {
        return lib.getSpecificationVersion() == null ? "0" : lib.getSpecificationVersion();
    }

    private void addFiles(LibraryFilesType files, List<ClassPathEntry> entries) {
        File dir = new File(files.getDir());
        if (!dir.isAbsolute())
            dir = new File(descriptor.getParentFile(), files.getDir());
        List patterns = new ArrayList();
        for (Iterator it = files.getInclude().iterator(); it.hasNext();)
            patterns.add(glob(((LibraryFilesIncludeType) it.next()).getName()));
        boolean exclude = LibraryFilesModeType.EXCLUDE.equals(files.getMode());
        File[] list = dir.listFiles();
        if (list == null)
            return;
        Arrays.sort(list);
        for (int i = 0; i < list.length; i++) {
            String name = list[i].getName();
            boolean named = false;
            for (Iterator it = patterns.iterator(); it.hasNext() && !named;)
                named = ((Pattern) it.next()).matcher(name).matches();
            boolean jar = name.endsWith(".jar") || name.endsWith(".zip");
            boolean take = patterns.isEmpty() ? jar : (exclude ? jar && !named : named);
            if (take)
                entries.add(new ClassPathEntry(list[i]));
        }
    }

    /** a file name pattern with * and ? as a regular expression */
    private static Pattern glob(String name) {
        StringBuilder re = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '*')
                re.append(".*");
            else if (c == '?')
                re.append('.');
            else
                re.append(Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(re.toString());
    }
}
