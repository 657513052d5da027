package MITI.mimb.executable;

public class MimbExecutable {
    /** Positive codes are errors; zero and negative codes are successes. */
    public enum MIMBReturnCode {
        SUCCESS(0),
        ERROR_EXE(1),
        SUCCESS_BRIDGE_SPECS(-1),
        SUCCESS_BRIDGE_LIST(-2),
        SUCCESS_BRIDGE_INFORMATION(-3);

        private final int value;

        MIMBReturnCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
