package MITI.mimb.executable.actions;

/** The action that runs one bridge, by its name. */
public record Bridge(String name) implements Action {
}
