// Stand-in for the bridge SDK's message catalog, which no registry serves.
package MITI.messages.Mimb;

import MITI.util.log.MIRLogger;

import java.text.MessageFormat;

public enum MIMB {
    LOG_LEVEL(3, "Log level set to {0}");

    private final int severity;
    private final String text;

    MIMB(int severity, String text) {
        this.severity = severity;
        this.text = text;
    }

    public void log(MIRLogger logger, Object[] args) {
        logger.log(severity, MessageFormat.format(text, args));
    }
}
