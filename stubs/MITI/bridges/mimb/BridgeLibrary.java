// Stand-in for the bridge SDK's library of bridges, which no registry serves.
package MITI.bridges.mimb;

public record BridgeLibrary(String name) {
}
