// Stand-in for the bridge SDK's header information of a bridge, which no registry serves.
package MITI.bridges.javabridgeinterface;

public record BridgeSpecification(String name) {
}
