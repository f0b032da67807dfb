package jeus.tool.builder.wizard;

/**
 * A page of a builder wizard, known by its ID.
 */
public interface WizardPanel {
    String getWizardPanelID();
}
