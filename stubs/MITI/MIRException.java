// Stand-in for the bridge SDK's checked exception, which no registry serves.
package MITI;

public class MIRException extends Exception {
    public MIRException(String message) {
        super(message);
    }
}
