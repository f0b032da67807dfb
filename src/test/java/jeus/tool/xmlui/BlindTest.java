/*
 * Checks the collapsible "Additional Options" panel: a head row with a title label, and a body
 * that holds every component added to the panel. Each mouse release on the panel adds the body
 * under the head or takes it away again. The title comes from the engine's resource bundle when
 * that bundle has the key, and is "Additional Options" otherwise.
 */
package jeus.tool.xmlui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ListResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jeus.tool.xmlui.engine.XMLUIEngine;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BlindTest {
    @BeforeAll
    static void headless() {
        // AWT reads this property when its toolkit starts, so it is set once before any test
        // builds a Swing component.
        System.setProperty("java.awt.headless", "true");
    }

    private static String headTitle(Blind b) {
        // The head is the panel's first child and the title label is the head's first child.
        JPanel head = (JPanel) b.getComponent(0);
        return ((JLabel) head.getComponent(0)).getText();
    }

    /** The "Additional Options" panel opens and closes its body with each click on the box. */
    @Test
    void clickTogglesBody() {
        Blind blind = new Blind(new XMLUIEngine());
        JLabel a = new JLabel("a"), b = new JLabel("b");
        blind.add(a);
        blind.add(b);
        assertEquals("Additional Options", headTitle(blind));
        // Before any click, the added labels are not children of the panel itself, only the head
        // is.
        assertEquals(1, blind.getComponentCount(), "collapsed: head only");

        // A single release at (1, 1) with no modifiers; the panel reacts to the release alone,
        // with no press before it.
        MouseEvent click = new MouseEvent(blind, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false);
        blind.mouseReleased(click);
        assertEquals(2, blind.getComponentCount());
        Component body = blind.getComponent(1);
        // Components added to the panel are held by the body, so they appear only when the body is
        // shown.
        assertSame(body, a.getParent());
        assertSame(body, b.getParent());
        assertTrue(blind.getPreferredSize().height >= body.getPreferredSize().height);

        blind.mouseReleased(click);
        assertEquals(1, blind.getComponentCount());
        // Once collapsed again, the panel asks for a preferred width of exactly 1.
        assertEquals(1, blind.getPreferredSize().width);
    }

    /** The head title comes from the engine's bundle when it has the key. */
    @Test
    void titleFromEngineBundle() {
        // The engine is built around a bundle with the single key "xmlui.advanced.title", which
        // replaces the default title.
        XMLUIEngine engine = new XMLUIEngine(new ListResourceBundle() {
            protected Object[][] getContents() {
                return new Object[][] {{"xmlui.advanced.title", "More"}};
            }
        });
        assertEquals("More", headTitle(new Blind(engine)));
    }
}
