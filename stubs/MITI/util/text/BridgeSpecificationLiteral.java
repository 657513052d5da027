// Stand-in for the bridge SDK's literal that names one bridge specification, which no registry serves.
package MITI.util.text;

public record BridgeSpecificationLiteral(String name) {
}
