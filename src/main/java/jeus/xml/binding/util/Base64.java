package jeus.xml.binding.util;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * Reads back the objects the binding classes carry as Base64 text of their Java serial form.
 */
public class Base64 {

    /**
     * Decodes the text and reads the one object it holds. Text that does not read back as an
     * object of the classes at hand gives null, so the binding class that holds it still loads.
     */
    public static Object deserialize(String text) {
        try {
            byte[] bytes = java.util.Base64.getDecoder().decode(text);
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
