package jeus.tool.builder.wizard;

/**
 * Told of a wizard's moves; a page commits its input on next and previous.
 */
public interface WizardEventListener {
    void begin(WizardEvent evt);

    void cancel(WizardEvent evt);

    void finish(WizardEvent evt);

    void previous(WizardEvent evt);

    void next(WizardEvent evt);
}
