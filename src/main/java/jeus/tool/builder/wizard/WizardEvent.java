package jeus.tool.builder.wizard;

import java.util.EventObject;

/**
 * A wizard's move (begin, next, previous, finish, cancel) from the page with the given ID.
 */
public class WizardEvent extends EventObject {
    private final String wizardPanelID;

    public WizardEvent(Object source, String wizardPanelID) {
        super(source);
        this.wizardPanelID = wizardPanelID;
    }

    public String getWizardPanelID() {
        return wizardPanelID;
    }
}
