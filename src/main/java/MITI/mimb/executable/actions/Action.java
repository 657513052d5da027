package MITI.mimb.executable.actions;

/** One step of the mimb process. */
public interface Action {
}
