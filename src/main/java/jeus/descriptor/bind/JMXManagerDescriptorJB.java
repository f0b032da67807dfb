/*
 * Copies a jmx-manager element into a fresh JMXManagerDescriptor one option at a time; SNMP
 * settings left unset in the element take the element type's own defaults, while an unset HTML
 * adaptor port leaves the descriptor's value untouched.
 */
package jeus.descriptor.bind;

import java.util.Iterator;

import jeus.descriptor.jeusserver.JMXManagerDescriptor;
import jeus.xml.binding.jeusDD.JmxManagerType;
import jeus.xml.binding.jeusDD.PoolingType;
import jeus.xml.binding.jeusDD.SnmpAdaptorType;
import jeus.xml.binding.jeusDD.TrapDemonType;

/**
 * Builds the JMX manager descriptor of a node from its jmx-manager element.
 */
public class JMXManagerDescriptorJB {
    /**
     * An absent element gives a descriptor with no connector, no adaptor and no MLet URL.
     */
    public static JMXManagerDescriptor getJMSManagerDescriptor(JmxManagerType type) {
        JMXManagerDescriptor desc = new JMXManagerDescriptor();
        if (type == null) {
            return desc;
        }
        // Copied without an isSet check, unlike the options below, so an element lacking a
        // connector passes along whatever its getter returns.
        desc.setJMXConnector(type.getJmxConnector());
        if (type.isSetHtmlAdaptorPort()) {
            desc.setHTMLAdaptorPort(type.getHtmlAdaptorPort().intValue());
        }
        if (type.isSetSnmpAdaptor()) {
            SnmpAdaptorType snmp = type.getSnmpAdaptor();
            desc.setSNMPAdaptorPort(snmp.getSnmpAdaptorPort());
            // Each SNMP option is chosen separately: the explicit value when the element sets it,
            // otherwise the matching getDefault value of the snmp element.
            desc.setSNMPVersion(snmp.isSetSnmpVersion() ? snmp.getSnmpVersion().intValue() : snmp.getDefaultSnmpVersion());
            desc.setSNMPMaxPacketSize(snmp.isSetSnmpMaxPacketSize() ? snmp.getSnmpMaxPacketSize().intValue()
                    : snmp.getDefaultSnmpMaxPacketSize());
            desc.setSNMPSecurity(snmp.isSetSnmpSecurity() ? snmp.isSnmpSecurity().booleanValue()
                    : snmp.getDefaultSnmpSecurity());
            if (snmp.isSetTrapDemon()) {
                for (Iterator i = snmp.getTrapDemon().iterator(); i.hasNext();) {
                    TrapDemonType demon = (TrapDemonType) i.next();
                    desc.addTrapDemon(demon.getIpAddress(), demon.getPort());
                }
            }
            if (snmp.isSetPooling()) {
                PoolingType pool = snmp.getPooling();
                // Min, max and period default independently; a pooling element giving only max
                // yields the default min, that max and the default period.
                desc.setSNMPPool(pool.isSetMin() ? pool.getMin().intValue() : pool.getDefaultMin(),
                        pool.isSetMax() ? pool.getMax().intValue() : pool.getDefaultMax(),
                        pool.isSetPeriod() ? pool.getPeriod().longValue() : pool.getDefaultPeriod());
            }
        }
        if (type.isSetMletUrl()) {
            // Appends to the descriptor's existing URL list rather than replacing it.
            desc.getMletFileURLs().addAll(type.getMletUrl());
        }
        return desc;
    }
}
