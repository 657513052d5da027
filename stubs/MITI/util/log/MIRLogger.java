// Stand-in for the bridge SDK's logger, which no registry serves.
package MITI.util.log;

import java.io.PrintStream;

/** Writes a message when its severity (1 most severe, 6 most detailed) is at most the local level. */
public class MIRLogger {
    private final PrintStream out;
    private int localLevel = 3;

    public MIRLogger(PrintStream out) {
        this.out = out;
    }

    public void setLocalLevel(int localLevel) {
        this.localLevel = localLevel;
    }

    public void log(int severity, String message) {
        if (severity <= localLevel) {
            out.println(message);
        }
    }
}
