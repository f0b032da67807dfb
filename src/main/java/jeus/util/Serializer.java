/*
 * Turns an object graph into bytes with ObjectOutputStream and back with an ObjectInputStream that
 * looks classes up in the server's root class loader first; instances hold no state.
 */
package jeus.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * Objects to bytes by Java serialization and back; classes are resolved with the server's
 * class loader.
 */
public class Serializer {
    public byte[] serialize(Object obj) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(obj);
        // Closing flushes the block data ObjectOutputStream buffers, so toByteArray gets the whole
        // stream.
        out.close();
        return bytes.toByteArray();
    }

    public Object deserialize(byte[] data) throws IOException, ClassNotFoundException {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                try {
                    // false leaves the class uninitialised; a class the root loader lacks falls
                    // back to the default lookup.
                    return Class.forName(desc.getName(), false, JeusRootClassLoader.loader);
                } catch (ClassNotFoundException e) {
                    return super.resolveClass(desc);
                }
            }
        };
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }
}
