package jeus.connector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.resource.spi.ActivationSpec;

import jeus.util.JeusProperties;

/**
 * Records which message endpoints a resource adapter has activated (their ActivationSpecs), in a
 * file of its own, so that after a crash the server can ask the adapter for the XAResources of
 * those endpoints and complete their in-doubt transactions. Specs that are not Serializable
 * cannot be recorded.
 */
public class ConnectorLogger {
    private final File file;
    private final List active = new ArrayList();
    private ClassLoader classLoader;
    private ActivationSpec[] recovered;

    public ConnectorLogger(String moduleName) {
        this(new File(JeusProperties.JEUS_LOG_HOME, "connector" + File.separator + moduleName + ".activation"));
    }

    ConnectorLogger(File file) {
        this.file = file;
    }

    /** the adapter's loader, which the recorded specs' classes come from */
    void setClassLoader(ClassLoader loader) {
        this.classLoader = loader;
    }

    /**
     * The specs recorded by the last run that were still active when it ended; empty if it ended
     * cleanly. They stay recorded until completeRecovery.
     */
    public synchronized ActivationSpec[] checkRecovered() {
        if (recovered == null) {
            recovered = read();
            for (int i = 0; i < recovered.length; i++)
                active.add(recovered[i]);
        }
        return recovered;
    }

    private ActivationSpec[] read() {
        if (!file.exists())
            return new ActivationSpec[0];
        List specs = new ArrayList();
        try {
            InputStream in = new FileInputStream(file);
            try {
                ObjectInputStream oin = new ObjectInputStream(in) {
                    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (classLoader != null)
                            return Class.forName(desc.getName(), false, classLoader);
                        return super.resolveClass(desc);
                    }
                };
                int n = oin.readInt();
                for (int i = 0; i < n; i++)
                    specs.add(oin.readObject());
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // a damaged record leaves the specs read so far
        }
        return (ActivationSpec[]) specs.toArray(new ActivationSpec[0]);
    }

    synchronized void activated(ActivationSpec spec) {
        if (spec instanceof Serializable) {
            active.add(spec);
            write();
        }
    }

    synchronized void deactivated(ActivationSpec spec) {
        if (active.remove(spec))
            write();
    }

    /** The recovered specs need no more recovery. */
    synchronized void completeRecovery() {
        if (recovered != null) {
            for (int i = 0; i < recovered.length; i++)
                active.remove(recovered[i]);
            recovered = new ActivationSpec[0];
        }
        write();
    }

    private void write() {
        try {
            file.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(file);
            ObjectOutputStream out = null;
            try {
                out = new ObjectOutputStream(fos);
                out.writeInt(active.size());
                for (int i = 0; i < active.size(); i++)
                    out.writeObject(active.get(i));
            } finally {
                if (out != null)
                    out.close();
                else
                    fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
