/*
 * Carries the logger that one request's handling shares.
 */
package MITI.mimb.executable;

import MITI.util.log.MIRLogger;

/** The environment of one request. */
public class MimbEnv {
    private final MIRLogger logger;

    public MimbEnv(MIRLogger logger) {
        this.logger = logger;
    }

    public MIRLogger getLogger() {
        return logger;
    }
}
