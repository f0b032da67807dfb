package jeus.security.util;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.management.ManagementFactory;

import javax.management.Attribute;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.jupiter.api.Test;

class GenericMBeanTest {

    public static class Counter {
        private int size;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int add(int n) {
            return size += n;
        }
    }

    @Test
    void resourceIsReadWrittenAndCalledThroughTheMBeanServer() throws Exception {
        MBeanInfo info = new MBeanInfo(Counter.class.getName(), "counter",
                new MBeanAttributeInfo[] {new MBeanAttributeInfo("Size", "int", "size", true, true, false)}, null,
                new MBeanOperationInfo[] {new MBeanOperationInfo("add", "adds",
                        new MBeanParameterInfo[] {new MBeanParameterInfo("n", "int", "n")}, "int",
                        MBeanOperationInfo.ACTION)}, null);
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName("test:type=GenericMBeanTest");
        server.registerMBean(new GenericMBean(new Counter(), info), name);
        try {
            server.setAttribute(name, new Attribute("Size", 2));
            assertEquals(5, server.invoke(name, "add", new Object[] {3}, new String[] {"int"}));
            assertEquals(5, server.getAttribute(name, "Size"));
        } finally {
            server.unregisterMBean(name);
        }
    }
}
